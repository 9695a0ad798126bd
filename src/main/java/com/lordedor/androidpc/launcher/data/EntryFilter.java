/*
 * Yes-or-no test on a FileEntry; ExtensionFilter and OfficeTypeFilter both pass every directory.
 */
package com.lordedor.androidpc.launcher.data;

public interface EntryFilter {
   boolean accept(FileEntry entry);
}
