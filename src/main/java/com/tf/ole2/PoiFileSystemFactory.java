/*
 * Adapts Apache POI to the IOleFileSystem interface. openFileSystem parses the compound file from
 * the binary's stream and wraps it in a PoiFileSystem, which exposes the POI root directory as a
 * PoiStorageEntry. The caller owns the returned file system and frees it through dispose.
 */
package com.tf.ole2;

import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;
import com.seltatec.ole.IOleFileSystem;
import com.seltatec.ole.IOleFileSystemFactory;
import com.seltatec.ole.StorageEntry;

import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import java.io.IOException;
import java.io.InputStream;

/**
 * The OLE file system factory OleFileSystemFactory loads by name ("tfo.ole.factory"): reads the
 * compound file with Apache POI. A file that is not an OLE compound file throws IOException.
 */
public class PoiFileSystemFactory implements IOleFileSystemFactory {

    @Override
    public IOleFileSystem openFileSystem(RoBinary in, DocumentSession session) throws IOException {
        // The stream is closed in finally, whether POI parses it or throws.
        InputStream stream = in.openInputStream();
        try {
            return new PoiFileSystem(new POIFSFileSystem(stream));
        } finally {
            stream.close();
        }
    }

    static final class PoiFileSystem implements IOleFileSystem {
        private POIFSFileSystem fileSystem;
        /**
         * Built once from the POI root, so getRoot returns the same entry every time.
         */
        private final PoiStorageEntry root;

        PoiFileSystem(POIFSFileSystem fileSystem) {
            this.fileSystem = fileSystem;
            this.root = new PoiStorageEntry(fileSystem.getRoot());
        }

        @Override
        public StorageEntry getRoot() {
            return root;
        }

        @Override
        public void dispose() {
            // A failure while closing is swallowed, so dispose never throws.
            try {
                fileSystem.close();
            } catch (IOException e) {
                // nothing is left to free
            }
        }
    }

    /** A storage of the POI file system. */
    public static final class PoiStorageEntry implements StorageEntry {
        /**
         * Public, so code holding the entry can walk the POI directory directly.
         */
        public final DirectoryEntry entry;

        PoiStorageEntry(DirectoryEntry entry) {
            this.entry = entry;
        }
    }
}
