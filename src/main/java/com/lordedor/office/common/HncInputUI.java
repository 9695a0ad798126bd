/*
 * Holds one process-wide MessageBoxHandler and forwards message-box and input-box requests to it.
 * While no handler is registered, each request has a fixed fallback: notifications are dropped,
 * synchronous boxes answer IDCANCEL and input boxes return their default text. The int constants
 * define result codes and a type word whose low nibble selects the button set, whose next nibble
 * selects the icon and whose bits 8 to 11 form a default-button field.
 */
package com.lordedor.office.common;

public class HncInputUI 
{
    public final static int IDOK = 1;
    public final static int IDCANCEL = 2;
    public final static int IDABORT = 3;
    public final static int IDRETRY = 4;
    public final static int IDIGNORE = 5;
    public final static int IDYES = 6;
    public final static int IDNO = 7;

    /**
     * Button sets sit in the bits under MB_TYPEMASK and icons in those under MB_ICONMASK, so the
     * two are combined with OR: MB_YESNO | MB_ICONQUESTION is 0x24, and masking it gives back 4
     * and 0x20.
     */
    public final static int MB_OK = 0x00000000;
    public final static int MB_OKCANCEL = 0x00000001;
    public final static int MB_ABORTRETRYIGNORE = 0x00000002;
    public final static int MB_YESNOCANCEL = 0x00000003;
    public final static int MB_YESNO = 0x00000004;
    public final static int MB_RETRYCANCEL = 0x00000005;

    public final static int MB_TYPEMASK = 0x0000000F;

    public final static int MB_ICONHAND = 0x00000010;
    public final static int MB_ICONQUESTION = 0x00000020;
    public final static int MB_ICONEXCLAMATION = 0x00000030;
    public final static int MB_ICONASTERISK = 0x00000040;

    public final static int MB_USERICON = 0x00000080;
    public final static int MB_ICONWARNING = MB_ICONEXCLAMATION;
    public final static int MB_ICONERROR = MB_ICONHAND;

    public final static int MB_ICONINFORMATION = MB_ICONASTERISK;
    public final static int MB_ICONSTOP = MB_ICONHAND;

    public final static int MB_ICONMASK = 0x000000F0;

    public final static int MB_DEFMASK = 0x00000F00;

    /**
     * Static, so initialze replaces any earlier handler and destroy clears it for every caller,
     * since registrations are not counted.
     */
    static MessageBoxHandler m_inputUI;
    
    static public void initialze(MessageBoxHandler inputUI)
    {
        m_inputUI = inputUI;
    }
    
    static public void destroy()
    {
        m_inputUI = null;
    }
    

    static public void showNotifyMessageBox(String inputBoxTitle, String inputBoxPrompt, int type)
    {
    	if(m_inputUI == null)
    		return;
    	
    	m_inputUI.showNotifyMessageBox(inputBoxTitle, inputBoxPrompt, type);
    }
    
    static public int showSyncMessageBox(final String inputBoxTitle, final String inputBoxPrompt, final int type)
    {
    	if(m_inputUI == null)
    		return IDCANCEL;
    	
    	return m_inputUI.showSyncMessageBox(inputBoxTitle, inputBoxPrompt, type);
    }
    
    static public String showInputBox(final String inputBoxTitle, final String inputBoxPrompt, final String inputBoxDefault)
    {
    	if(m_inputUI == null)
    		return inputBoxDefault;
    	
    	return m_inputUI.showInputBox(inputBoxTitle, inputBoxPrompt, inputBoxDefault);
    }

    public interface MessageBoxHandler{
    	void showNotifyMessageBox(String inputBoxTitle, String inputBoxPrompt, int type);
    	int showSyncMessageBox(String inputBoxTitle, String inputBoxPrompt, int type);
    	String showInputBox(String inputBoxTitle, String inputBoxPrompt, String inputBoxDefault);
    }
}
