/*
 * create reads the /Encrypt dictionary and the first file ID, then picks the revision, the key
 * length and either RC4 or AES. It returns null for anything it does not handle. authenticate then
 * tries the given passwords. checkUser derives a key through computeKey and compares a value
 * encrypted with that key against /U. checkOwner turns /O back into a candidate user password and
 * passes it to checkUser. Only a successful check stores key, so getKey returns null until one
 * succeeds.
 */
package com.cylevex.pdf.lib.pdf;

import java.security.MessageDigest;

/**
 * The standard security handler (/Filter /Standard, revisions 2 to 4): checks a password against
 * the /O and /U entries and computes the file key for RC4 or AES-128 decryption.
 */
final class PdfEncryption
{
  /**
   * The fixed 32 bytes used to pad short passwords and to build the /U comparison value.
   */
  private static final byte[] PADDING = {
    (byte) 0x28, (byte) 0xBF, (byte) 0x4E, (byte) 0x5E, (byte) 0x4E, (byte) 0x75, (byte) 0x8A, (byte) 0x41,
    (byte) 0x64, (byte) 0x00, (byte) 0x4E, (byte) 0x56, (byte) 0xFF, (byte) 0xFA, (byte) 0x01, (byte) 0x08,
    (byte) 0x2E, (byte) 0x2E, (byte) 0x00, (byte) 0xB6, (byte) 0xD0, (byte) 0x68, (byte) 0x3E, (byte) 0x80,
    (byte) 0x2F, (byte) 0x0C, (byte) 0xA9, (byte) 0xFE, (byte) 0x64, (byte) 0x53, (byte) 0x69, (byte) 0x7A
  };

  private final Object filter;
  private final int revision;
  private final int keyBytes;
  private final int method;
  private final int permissions;
  private final byte[] owner;
  private final byte[] user;
  private final byte[] fileId;
  private final boolean encryptMetadata;
  private final Object defaultParams;
  /** Revision 4 with the /Identity crypt filter for both streams and strings: nothing is encrypted. */
  private final boolean identity;
  /**
   * Null until authenticate succeeds.
   */
  private byte[] key;

  private PdfEncryption(Object filter, int revision, int keyBytes, int method, int permissions,
      byte[] owner, byte[] user, byte[] fileId, boolean encryptMetadata, Object defaultParams,
      boolean identity)
  {
    this.filter = filter;
    this.revision = revision;
    this.keyBytes = keyBytes;
    this.method = method;
    this.permissions = permissions;
    this.owner = owner;
    this.user = user;
    this.fileId = fileId;
    this.encryptMetadata = encryptMetadata;
    this.defaultParams = defaultParams;
    this.identity = identity;
  }

  /** The handler for the /Encrypt dictionary, or null when its handler or revision is not supported. */
  static PdfEncryption create(final PdfDocument2 doc, final Object encrypt)
  {
    if (!(encrypt instanceof PDFDict)) return null;
    PDFDict dict = (PDFDict) encrypt;
    Object filter = dict.getResolved("/Filter");
    Object r = dict.getResolved("/R");
    Object o = dict.getResolved("/O");
    Object u = dict.getResolved("/U");
    Object p = dict.getResolved("/P");
    // Any filter other than /Standard sets this static flag before create returns null.
    if (filter != "/Standard") SecurityStatus.nonStandardHandler = true;
    if (filter != "/Standard" || !(r instanceof Integer) || !(o instanceof PdfString)
        || !(u instanceof PdfString) || !(p instanceof Integer)) return null;
    int revision = ((Integer) r).intValue();
    if (revision < 2 || revision > 4) return null;
    int keyBytes = 5;
    Object len = dict.getResolved("/Length");
    // For revision 3 and later, /Length in bits becomes bytes, so 128 gives 16; revision 2 keeps
    // 5.
    if (revision >= 3 && len instanceof Integer) keyBytes = ((Integer) len).intValue() / 8;
    // 1 RC4, 2 AES-128 (/AESV2 crypt filter of a revision 4 handler)
    int method = 1;
    Object defaultParams = null;
    if (revision == 4) {
      Object cf = dict.getResolved("/CF");
      Object stmF = dict.getResolved("/StmF");
      // /StmF names the crypt filter whose parameters are looked up in /CF.
      if (cf instanceof PDFDict && stmF instanceof String) {
        defaultParams = ((PDFDict) cf).getResolved((String) stmF);
        if (defaultParams instanceof PDFDict) {
          PDFDict params = (PDFDict) defaultParams;
          if (params.getResolved("/CFM") == "/AESV2") method = 2;
          Object l = params.getResolved("/Length");
          // /Length of a crypt filter is given in bytes (some writers give bits)
          if (l instanceof Integer) {
            int n = ((Integer) l).intValue();
            // Values above 16 are taken as bits, so both 128 and 16 give 16.
            keyBytes = n > 16 ? n / 8 : n;
          }
        }
      }
    }
    // Lengths still outside 5 to 16 bytes become 5 for revision 2 and 16 otherwise; for example,
    // 256 bits gives 32 and then 16.
    if (keyBytes < 5 || keyBytes > 16) keyBytes = (revision == 2) ? 5 : 16;
    // Only an explicit false turns off metadata encryption.
    boolean encryptMetadata = dict.getResolved("/EncryptMetadata") != Boolean.FALSE;
    byte[] id = new byte[0];
    Object ids = doc.resolver.trailer.getResolved("/ID");
    // Without a usable first ID the key is built from an empty ID.
    if (ids instanceof PdfArray && ((PdfArray) ids).getResolved(0) instanceof PdfString)
      id = bytes(((PdfString) ((PdfArray) ids).getResolved(0)).value);
    return new PdfEncryption(filter, revision, keyBytes, method, ((Integer) p).intValue(),
        bytes(((PdfString) o).value), bytes(((PdfString) u).value), id, encryptMetadata,
        defaultParams, revision == 4 && dict.getResolved("/StmF") == "/Identity"
        && dict.getResolved("/StrF") == "/Identity");
  }

  /**
   * True when neither strings nor streams are encrypted, so nothing needs decrypting. A file the
   * empty user password opens is still encrypted: authenticate gives its key.
   */
  final boolean isUnprotected()
  {
    return identity;
  }

  /**
   * Tries ownerPassword as the owner password and userPassword as the user password; either may
   * be null. On success the file key is kept for getKey.
   */
  final boolean authenticate(final String ownerPassword, final String userPassword)
  {
    // The user password is tried first, then the owner password, and finally the empty user
    // password, so a call with both passwords null still opens files that need none.
    if (userPassword != null && checkUser(bytes(userPassword))) return true;
    if (ownerPassword != null && checkOwner(bytes(ownerPassword))) return true;
    return checkUser(new byte[0]);
  }

  final byte[] getKey() { return key; }
  /** The /P flags: what a user may do with the document. */
  final int getPermissions() { return permissions; }
  final int getKeyBytes() { return keyBytes; }
  final Object getFilter() { return filter; }
  final int getMethod() { return method; }
  final int getBitLength() { return keyBytes * 8; }
  final Object getDefaultParams() { return defaultParams; }

  /** Algorithm 2 of the standard handler: the file key for a user password. */
  private byte[] computeKey(final byte[] password)
  {
    try {
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      // The password is padded or cut to exactly 32 bytes.
      md5.update(pad(password));
      md5.update(owner, 0, Math.min(32, owner.length));
      // Permissions are fed in low byte first.
      md5.update(new byte[] { (byte) permissions, (byte) (permissions >> 8),
                              (byte) (permissions >> 16), (byte) (permissions >> 24) });
      md5.update(fileId);
      if (revision >= 4 && !encryptMetadata)
        md5.update(new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF });
      byte[] digest = md5.digest();
      if (revision >= 3) {
        // Revision 3 and later rehash the first keyBytes bytes 50 more times.
        for (int i = 0; i < 50; i++) {
          md5.reset();
          md5.update(digest, 0, keyBytes);
          digest = md5.digest();
        }
      }
      // create caps keyBytes at 16, so the copy stays within the 16-byte MD5 digest.
      byte[] k = new byte[keyBytes];
      System.arraycopy(digest, 0, k, 0, keyBytes);
      return k;
    } catch (Exception ex) {
      // A digest failure makes checkUser report no match.
      return null;
    }
  }

  /** Algorithms 4, 5 and 6: the password is the user password when it reproduces /U. */
  private boolean checkUser(final byte[] password)
  {
    byte[] k = computeKey(password);
    if (k == null) return false;
    boolean ok;
    if (revision == 2) {
      // Revision 2 encrypts the padding with the key and compares all 32 bytes with /U.
      byte[] u = ObjectCache.rc4(k, PADDING);
      ok = equalBytes(u, user, 32);
    } else {
      byte[] u;
      try {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(PADDING);
        md5.update(fileId);
        u = md5.digest();
      } catch (Exception ex) {
        return false;
      }
      // Twenty RC4 passes, each using the key XORed with the pass number 0 to 19; only the first
      // 16 bytes of /U are compared.
      for (int i = 0; i < 20; i++) u = ObjectCache.rc4(xorKey(k, i), u);
      ok = equalBytes(u, user, 16);
    }
    // The key is stored only on a match, so failed attempts leave an earlier key in place.
    if (ok) key = k;
    return ok;
  }

  /** Algorithm 7: the owner password decrypts /O to the user password. */
  private boolean checkOwner(final byte[] password)
  {
    try {
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      // The owner key comes from the padded owner password alone.
      byte[] digest = md5.digest(pad(password));
      if (revision >= 3) {
        for (int i = 0; i < 50; i++) {
          md5.reset();
          md5.update(digest, 0, keyBytes);
          digest = md5.digest();
        }
      }
      int n = revision == 2 ? 5 : keyBytes;
      byte[] k = new byte[n];
      System.arraycopy(digest, 0, k, 0, n);
      byte[] o = new byte[Math.min(32, owner.length)];
      System.arraycopy(owner, 0, o, 0, o.length);
      if (revision == 2) {
        o = ObjectCache.rc4(k, o);
      } else {
        // The passes run from 19 down to 0, the reverse of the order checkUser uses.
        for (int i = 19; i >= 0; i--) o = ObjectCache.rc4(xorKey(k, i), o);
      }
      // The decrypted bytes are a candidate user password; checkUser pads or cuts them.
      return checkUser(o);
    } catch (Exception ex) {
      return false;
    }
  }

  private static byte[] pad(final byte[] password)
  {
    byte[] padded = new byte[32];
    // A 5-byte password keeps its bytes followed by the first 27 pad bytes, and an empty password
    // yields the pad itself.
    int n = Math.min(32, password.length);
    System.arraycopy(password, 0, padded, 0, n);
    System.arraycopy(PADDING, 0, padded, n, 32 - n);
    return padded;
  }

  private static byte[] xorKey(final byte[] k, final int x)
  {
    byte[] r = new byte[k.length];
    // Pass 3, for example, flips the two lowest bits of every key byte.
    for (int i = 0; i < k.length; i++) r[i] = (byte) (k[i] ^ x);
    return r;
  }

  private static boolean equalBytes(final byte[] a, final byte[] b, final int n)
  {
    // An array shorter than n never matches.
    if (a.length < n || b.length < n) return false;
    for (int i = 0; i < n; i++) if (a[i] != b[i]) return false;
    return true;
  }

  /** The chars of a PDF string as bytes (each char holds one byte). */
  private static byte[] bytes(final String s)
  {
    byte[] b = new byte[s.length()];
    // The cast keeps the low 8 bits, so chars above 255 lose their high bits.
    for (int i = 0; i < b.length; i++) b[i] = (byte) s.charAt(i);
    return b;
  }
}
