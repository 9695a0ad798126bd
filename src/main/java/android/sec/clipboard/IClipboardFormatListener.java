/*
 * Defines a Binder IPC contract for delivering clipboard data together with an int format code.
 * Stub.asInterface returns the local implementation for a same-process binder and otherwise wraps
 * the binder in a Proxy. The Proxy writes the interface token, the format, a presence flag and the
 * optional data, and Stub.onTransact reads them back in that same order before calling the
 * implementation.
 */
package android.sec.clipboard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.sec.clipboard.data.ClipboardData;

public interface IClipboardFormatListener extends IInterface
{
  public void onNewClipboardData(int format, ClipboardData clipboardData)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements IClipboardFormatListener
  {
    private static final String DESCRIPTOR = "android.sec.clipboard.IClipboardFormatListener";
    static final int TRANSACTION_onNewClipboardData = 1;

    public Stub()
    {
      attachInterface(this, "android.sec.clipboard.IClipboardFormatListener");
    }

    public static IClipboardFormatListener asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      IInterface iin = binder.queryLocalInterface("android.sec.clipboard.IClipboardFormatListener");
      if ((iin != null) && ((iin instanceof IClipboardFormatListener)))
        return (IClipboardFormatListener)iin;
      return new Proxy(binder);
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // Stays null when the sender wrote a 0 flag, so implementations of onNewClipboardData must
      // accept a null argument.
      ClipboardData clipboardData = null;
      switch (code)
      {
      default:
        return super.onTransact(code, data, reply, flags);
      // interface descriptor query
      case 1598968902:
        reply.writeString("android.sec.clipboard.IClipboardFormatListener");
        return true;
      // Code 1 leaves the switch and falls through to the unmarshalling below; every other code
      // has already returned.
      case 1:
      }
      // Throws if the caller's token differs from this descriptor, so no arguments are read for a
      // mismatched interface.
      data.enforceInterface("android.sec.clipboard.IClipboardFormatListener");
      int format = data.readInt();
      // A flag of 1 means a parceled ClipboardData follows, and 0 means null, matching how the
      // Proxy writes it.
      if (data.readInt() != 0)
        clipboardData = ClipboardData.CREATOR.createFromParcel(data);
      onNewClipboardData(format, clipboardData);
      reply.writeNoException();
      return true;
    }

    static class Proxy
      implements IClipboardFormatListener
    {
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }

      public IBinder asBinder()
      {
        return this.mRemote;
      }

      public String getInterfaceDescriptor()
      {
        return "android.sec.clipboard.IClipboardFormatListener";
      }

      public void onNewClipboardData(int format, ClipboardData clipboardData)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("android.sec.clipboard.IClipboardFormatListener");
          data.writeInt(format);
          if (clipboardData != null)
          {
            data.writeInt(1);
            clipboardData.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Flags of 0 make this call block until a reply arrives; readException then rethrows any
          // exception the remote side reported.
          this.mRemote.transact(1, data, reply, 0);
          reply.readException();
        }
        finally
        {
          // Recycling in finally returns both parcels to the pool even when transact or
          // readException throws.
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
