/*
 * Keeps a two-line text file, encoding.txt, in the session's static directory: the first line
 * holds an encoding name and the second a flag. writeEncodingFile writes the flag as "false", and
 * initEncodingFile switches it to "true" while keeping the stored name. readEncodingFile returns
 * both lines, and isInitEncodingFile reads the flag from it, so initEncodingFile has an effect
 * only after a write has created the file. Every method rebuilds the File through getEncodingFile,
 * so nothing is cached between calls, and I/O errors are printed and swallowed rather than thrown.
 */
package com.tf.thinkdroid.write.ni.util;

import com.seltatec.io.DocumentSession;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

/**
 * A class which has helper methods to maintain the encoding file.
 * The file holds an encoding name on its first line and, on its second line,
 * whether it has been initialized ("true") or not ("false").
 */
public class WriteMaintainEncodingUtils {
    
    private static final boolean DEBUG = false;

    private static final String TAG = WriteMaintainEncodingUtils.class.getSimpleName();

    /**
     * The leading slash supplies the separator, because getEncodingFile appends this constant
     * directly to the static dir string.
     */
    public static final String ENCODING_FILE_PATH = "/encoding.txt";

    public static void writeEncodingFile(DocumentSession ds, String encodingName) {
        File file = getEncodingFile(ds);
        // For "UTF-8" this gives "UTF-8", a newline, then "false"; a null name is written as the
        // text "null".
        String temp = encodingName + "\n" + false;
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        FileOutputStream fos = null;
        
        try {
            fos = new FileOutputStream(file);
            // getBytes uses the platform default charset, and the FileReader in readEncodingFile
            // reads with that same default.
            fos.write(temp.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String[] readEncodingFile(DocumentSession ds) {
        String[] strArray = new String[2];
        File file = getEncodingFile(ds);
        // When the file is absent or reading fails, both slots stay null.
        if (file.exists()) {
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(file));
                String encodingName = br.readLine();
                // readLine returns null at end of file, so a one-line file leaves the flag slot
                // null.
                String initFlag = br.readLine();
                strArray[0] = encodingName;
                strArray[1] = initFlag;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return strArray;
    }

    public static void initEncodingFile(DocumentSession ds) {
        File file = getEncodingFile(ds);
        if (file.exists()) {
            BufferedReader br = null;
            FileOutputStream fos = null;
            try {
                br = new BufferedReader(new FileReader(file));
                // An empty file makes this null, and the rewrite then stores the text "null" as
                // the name.
                String encodingName = br.readLine();
                String temp = encodingName + "\n" + true;
                file.delete();
                file.createNewFile();
                fos = new FileOutputStream(file);
                fos.write(temp.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (br != null) {
                        br.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void deleteEncodingFile(DocumentSession ds) {
        File file = getEncodingFile(ds);
        if (file.exists()) {
            file.delete();
        }
    }

    public static boolean existsEncodingFile(DocumentSession ds) {
        File file = getEncodingFile(ds);
        return file.exists();
    }

    public static boolean isInitEncodingFile(DocumentSession ds) {
        String[] strArray = readEncodingFile(ds);
        String initFlag = strArray[1];
        if (initFlag != null) {
            // The comparison is exact and case-sensitive, so "TRUE", a missing file or a missing
            // flag line all give false.
            return initFlag.equals("true");
        } else {
            return false;
        }
    }

    public static File getEncodingFile(DocumentSession ds) {
        String path = ds.getStaticDir() + ENCODING_FILE_PATH;
        return new File(path);
    }

}
