package com.lordedor.androidpc.launcher.util;

import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.launcher.data.ListItem;
import com.lordedor.androidpc.launcher.data.SimpleListItem;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 파일 및 폴더 trackList 정렬에 사용되는 comparator.<br>
 *
 * 1) 이름 오름차순 (trackOrderBy=true)<br>
 *
 * 2) 용량 순 오름차순 (trackSortBy=1, trackOrderBy=true)<br>
 * 3) 용량 순 내림차순 (trackSortBy=1, trackOrderBy=false)<br>
 *
 * 4) 최신 순으로 오름차순 (trackSortBy=2, trackOrderBy=true)<br>
 * 5) 최신 순으로 내림차순 (trackSortBy=2, trackOrderBy=false)<br>
 *
 * 6) 확장자 순 오름차순 (trackSortBy=3, trackOrderBy=true)<br>
 * 7) 확장자 순 내림차순 (trackSortBy=3, trackOrderBy=false)<br>
 * 
 */
public final class FileComparators {
  
  /**
   * Shared by every comparator below. It is set by getComparator and, if still null, filled with
   * Locale.getDefault() on the first comparison. Because it is static, a later getComparator call
   * with another locale also changes how comparators already handed out will order items.
   */
  private static Locale collatorLocale;
  
  /** 1) 이름 오름차순 (trackOrderBy=true) */
  public static final Comparator<ListItem> byNameAsc = new Comparator<ListItem>() {
    // Ordering has three levels: a SimpleListItem comes first, then directories before files, then
    // names. Names are lowercased before collation, so case alone never decides the order.
    public int compare(ListItem item1, ListItem item2) {
      
      // item1이 SimpleListItem이면 무조건 item2보다  작다.
      if (item1 instanceof SimpleListItem) {
        // A SimpleListItem as item1 always ranks first, which keeps it pinned at the top of the
        // list.
        return -1;
      }
      
      // item2가 SimpleListItem이면 무조건 item1보다 작다.
      else if (item2 instanceof SimpleListItem) {
        return 1;
      }
      
      // 둘 다 SimpleListItem 이 아니면 디렉토리 or 파일로 구분한다.
      else {
        // Directory status is checked before any name comparison, so the two groups are never
        // mixed.
        boolean isDir1 = item1.entry.isDirectory();
        boolean isDir2 = item2.entry.isDirectory();
        
        // 둘 다 디렉토리이거나 둘 다 파일인 경우
        // 둘 다 일 경우는 file 이름 순으로 오름차순이다.
        if (isDir1 == isDir2) {
          String lowerFileName1 = item1.entry.getName().toLowerCase();
          String lowerFileName2 = item2.entry.getName().toLowerCase();
          
          // 디렉토리인 경우엔 항상 이름으로 비교된다.
          if (isDir1) {
            return Collator.getInstance(collatorLocale == null ? (collatorLocale = Locale.getDefault()) : collatorLocale).compare(lowerFileName1, lowerFileName2);
          }
          
          // 파일인 경우는 확장자를 제외한 이름을 우선 비교한 후 같으면 확장자를 비교한다.
          else {
            // Files compare their base names first and their extensions only on a tie. For
            // example, "a.zip" and "a.doc" tie on "a", then "doc" < "zip", so a.doc comes first.
            int result = Collator.getInstance(collatorLocale == null ? (collatorLocale = Locale.getDefault()) : collatorLocale).compare(
                FileUtils.getBaseName(lowerFileName1), FileUtils.getBaseName(lowerFileName2));
            return result == 0 ?
                Collator.getInstance(collatorLocale == null ? (collatorLocale = Locale.getDefault()) : collatorLocale).compare(FileUtils.getExtension(lowerFileName1), FileUtils.getExtension(lowerFileName2)) : result;
          }
        }
        
        // 하나는 디렉토리이고 하나는 파일인 경우 디렉토리가 항상 위에 뜬다.
        // 즉 디렉토리가 작다.
        else {
          // In a mixed pair the directory gets -1 whichever argument it is, so folders stay above
          // files.
          return isDir1 ? -1 : 1;
        }
      }
    }
  };
  
  /** 2) 용량 순 오름차순 (trackSortBy=1, trackOrderBy=true) */
  public static final Comparator<ListItem> bySizeAsc = new Comparator<ListItem>() {
    public int compare(ListItem item1, ListItem item2) {
      
      // item1이 SimpleListItem이면 무조건 item2보다  작다.
      if (item1 instanceof SimpleListItem) {
        return -1;
      } else if (item2 instanceof SimpleListItem) {
        return 1;
      } else {
        // The same grouping as byNameAsc: the value comparison only happens between two
        // directories or two files.
        boolean isDir1 = item1.entry.isDirectory();
        boolean isDir2 = item2.entry.isDirectory();
        
        // 둘 다 디렉토리이거나 둘 다 파일인경우...
        if (isDir1 == isDir2) {
          long lastmodified1 = item1.entry.getLastModified();
          long lastmodified2 = item2.entry.getLastModified();
          
          // Equal values fall back to the ascending lowercased name, so equal entries still get a
          // stable order.
          if (lastmodified1 == lastmodified2) {
            return Collator.getInstance(collatorLocale == null ? (collatorLocale = Locale.getDefault()) : collatorLocale).compare(item1.entry.getName().toLowerCase(),
                item2.entry.getName().toLowerCase());
          } else if (lastmodified1 < lastmodified2) {
            // 오름차순은 value가 더 작은 것이 위에 온다.
            return -1;
          } else {
            return 1;
          }
        }
        
        // item2가 디렉토리인 경우에는 항상 item2가 위로 온다.
        // 디렉토리가 파일보다 무조건 작다.
        else {
          return isDir1 ? -1 : 1;
        }
      }
    }
  };
  
  /** 3) 최신 순으로 오름차순 (trackSortBy=2, trackOrderBy=true) */
  public static final Comparator<ListItem> byDateAsc = new Comparator<ListItem>() {
    public int compare(ListItem item1, ListItem item2) {
      
      // item1이 SimpleListItem이면 무조건 item2보다  작다.
      if (item1 instanceof SimpleListItem) {
        return -1;
      } else if (item2 instanceof SimpleListItem) {
        return 1;
      } else {
        boolean isDir1 = item1.entry.isDirectory();
        boolean isDir2 = item2.entry.isDirectory();
        
        // 둘 다 디렉토리이면...
        if (isDir1 && isDir2) {
          // 이름 순으로 오름차순이다.
          return Collator.getInstance(collatorLocale == null ? (collatorLocale = Locale.getDefault()) : collatorLocale).compare(item1.entry.getName().toLowerCase(),
              item2.entry.getName().toLowerCase());
        }
        
        else if (!isDir1 && !isDir2) {
          // 둘 다 파일이면...
          long length1 = item1.entry.getSize();
          long length2 = item2.entry.getSize();
          
          // Equal values fall back to the ascending lowercased name.
          if (length2 == length1) {
            return Collator.getInstance(collatorLocale == null ? (collatorLocale = Locale.getDefault()) : collatorLocale).compare(item1.entry.getName().toLowerCase(),
                item2.entry.getName().toLowerCase());
          } else if (length1 < length2) {
            return -1;
          } else {
            return 1;
          }
        }
        
        // item2가 디렉토리인 경우에는 항상 item2가 위로 온다.
        // 디렉토리가 파일보다 무조건 작다.
        else {
          return isDir1 ? -1 : 1;
        }
      }
    }
  };
  
  /** 4) 확장자 순 오름차순 (trackSortBy=3, trackOrderBy=true) */
  public static final Comparator<ListItem> byExtensionAsc = new Comparator<ListItem>() {
    public int compare(ListItem item1, ListItem item2) {
      
      // item1이 SimpleListItem이면 무조건 item2보다  작다.
      if (item1 instanceof SimpleListItem) {
        return -1;
      } else if (item2 instanceof SimpleListItem) {
        return 1;
      } else {
        // Directories are grouped before files here as well. Only two files are compared by
        // extension.
        boolean isDir1 = item1.entry.isDirectory();
        boolean isDir2 = item2.entry.isDirectory();
        
        // 둘 다 디렉토리인 경우...
        if (isDir1 && isDir2) {
          String lowerFileName1 = item1.entry.getName().toLowerCase();
          String lowerFileName2 = item2.entry.getName().toLowerCase();
          
          // 디렉토리인 경우엔 항상 이름으로 비교된다.
          if (isDir1) {
            return Collator.getInstance(collatorLocale == null ? (collatorLocale = Locale.getDefault()) : collatorLocale).compare(lowerFileName1, lowerFileName2);
          } else {
            int result = Collator.getInstance(collatorLocale == null ? (collatorLocale = Locale.getDefault()) : collatorLocale).compare(
                FileUtils.getBaseName(lowerFileName1), FileUtils.getBaseName(lowerFileName2));
            return result == 0 ? Collator.getInstance(collatorLocale == null ? (collatorLocale = Locale.getDefault()) : collatorLocale).compare(FileUtils.getExtension(lowerFileName1),
                FileUtils.getExtension(lowerFileName2)) : result;
          }
        }
        
        else if (!isDir1 && !isDir2) { // 둘 다 디렉토리가 아닌경우
          // Extensions are lowercased so "PDF" and "pdf" fall into one group. Files with the same
          // extension are ordered by full name, e.g. a.doc, b.PDF, c.pdf.
          String extension1 = FileUtils.getExtension(item1.entry.getName()).toLowerCase();
          String extension2 = FileUtils.getExtension(item2.entry.getName()).toLowerCase();
          
          // 확장자 순으로 정렬한다.
          int result = Collator.getInstance(collatorLocale == null ? (collatorLocale = Locale.getDefault()) : collatorLocale).compare(extension1, extension2);
          
          // 두 문서의 확장자가 같으면...
          if (result == 0) {
            // 파일 이름 순으로 정렬한다.
            return Collator.getInstance(collatorLocale == null ? (collatorLocale = Locale.getDefault()) : collatorLocale).compare(item1.entry.getName().toLowerCase(),
                item2.entry.getName().toLowerCase());
          } else {
            return result;
          }
        }
        
        // item2가 디렉토리인 경우에는 항상 item2가 위로 온다.
        // 디렉토리가 파일보다 무조건 작다.
        else {
          return isDir1 ? -1 : 1;
        }
      }
    }
  };
  
  /** 1) 이름 내림차순 (trackOrderBy=false) */
  public static final Comparator<ListItem> byNameDesc = new Comparator<ListItem>() {
    public int compare(ListItem item1, ListItem item2) {
      
      // item1이 SimpleListItem이면 무조건 item2보다  작다.
      if (item1 instanceof SimpleListItem) {
        return -1;
      }
      
      // item2가 SimpleListItem이면 무조건 item1보다 작다.
      else if (item2 instanceof SimpleListItem) {
        return 1;
      }
      
      // 둘 다 SimpleListItem 이 아니면 디렉토리 or 파일로 구분한다.
      else {
        boolean isDir1 = item1.entry.isDirectory();
        boolean isDir2 = item2.entry.isDirectory();
        
        // 둘 다 디렉토리이거나 둘 다 파일인 경우
        // 둘 다 일 경우는 file 이름 순으로 내림차순이다.
        if (isDir1 == isDir2) {
          String lowerFileName1 = item1.entry.getName().toLowerCase();
          String lowerFileName2 = item2.entry.getName().toLowerCase();
          
          // 디렉토리인 경우엔 항상 이름으로 비교된다.
          if (isDir1) {
            // Descending order comes from swapping the collator arguments, not from negating the
            // result. Directories are still sorted by name only.
            return Collator.getInstance(collatorLocale == null ? (collatorLocale = Locale.getDefault()) : collatorLocale).compare(lowerFileName2, lowerFileName1);
          }
          
          // 파일인 경우는 확장자를 제외한 이름을 우선 비교한 후 같으면 확장자를 비교한다.
          else {
            // Base names are swapped first, and the extensions are swapped again on a tie, so
            // "a.zip" comes before "a.doc".
            int result = Collator.getInstance(collatorLocale == null ? (collatorLocale = Locale.getDefault()) : collatorLocale).compare(
                FileUtils.getBaseName(lowerFileName2), FileUtils.getBaseName(lowerFileName1));
            if (result == 0) {
              result = Collator.getInstance(collatorLocale == null ? (collatorLocale = Locale.getDefault()) : collatorLocale).compare(FileUtils.getExtension(lowerFileName2),
                  FileUtils.getExtension(lowerFileName1));
            }
            return result;
          }
        }
        
        // 하나는 디렉토리이고 하나는 파일인 경우 디렉토리가 항상 위에 뜬다.
        // 즉 디렉토리가 작다.
        else {
          // Directories stay above files even when descending; only the order inside each group is
          // reversed.
          return isDir1 ? -1 : 1;
        }
      }
    }
  };
  
  /** 2) 용량 순 내림차순 (trackSortBy=1, trackOrderBy=false) */
  public static final Comparator<ListItem> bySizeDesc = new Comparator<ListItem>() {
    public int compare(ListItem item1, ListItem item2) {
      
      // item1이 SimpleListItem이면 무조건 item2보다  작다.
      if (item1 instanceof SimpleListItem) {
        return -1;
      } else if (item2 instanceof SimpleListItem) {
        return 1;
      } else {
        boolean isDir1 = item1.entry.isDirectory();
        boolean isDir2 = item2.entry.isDirectory();
        
        // 둘 다 디렉토리이거나 둘 다 파일인경우...
        if (isDir1 == isDir2) {
          long lastmodified1 = item1.entry.getLastModified();
          long lastmodified2 = item2.entry.getLastModified();
          
          if (lastmodified1 == lastmodified2) {
            // On equal values the name tie-break is reversed too, so the whole group reads
            // descending.
            return Collator.getInstance(collatorLocale == null ? (collatorLocale = Locale.getDefault()) : collatorLocale).compare(item2.entry.getName().toLowerCase(),
                item1.entry.getName().toLowerCase());
          } else if (lastmodified2 < lastmodified1) {
            // 내림차순은 value가 더 큰 것이 위에 온다.
            return -1;
          } else {
            return 1;
          }
        }
        
        // item2가 디렉토리인 경우에는 항상 item2가 위로 온다.
        // 디렉토리가 파일보다 무조건 작다.
        else {
          return isDir1 ? -1 : 1;
        }
      }
    }
  };
  
  /** 3) 최신 순으로 내림차순 (trackSortBy=2, trackOrderBy= false) */
  public static final Comparator<ListItem> byDateDesc = new Comparator<ListItem>() {
    public int compare(ListItem item1, ListItem item2) {
      
      // item1이 SimpleListItem이면 무조건 item2보다  작다.
      if (item1 instanceof SimpleListItem) {
        return -1;
      } else if (item2 instanceof SimpleListItem) {
        return 1;
      } else {
        boolean isDir1 = item1.entry.isDirectory();
        boolean isDir2 = item2.entry.isDirectory();
        
        // 둘 다 디렉토리인 경우...
        if (isDir1 && isDir2) {
          // 이름 순으로 내림차순 정렬한다.
          return Collator.getInstance(collatorLocale == null ? (collatorLocale = Locale.getDefault()) : collatorLocale).compare(item2.entry.getName().toLowerCase(),
              item1.entry.getName().toLowerCase());
        }
        
        else if (!isDir1 && !isDir2) {
          // 값이 같으면 이름 순으로 내림차순 정렬한다.
          long length1 = item1.entry.getSize();
          long length2 = item2.entry.getSize();
          
          // Equal values fall back to the descending lowercased name.
          if (length2 == length1) {
            return Collator.getInstance(collatorLocale == null ? (collatorLocale = Locale.getDefault()) : collatorLocale).compare(item2.entry.getName().toLowerCase(),
                item1.entry.getName().toLowerCase());
          } else if (length2 < length1) {
            return -1;
          } else {
            return 1;
          }
        }
        
        // item2가 디렉토리인 경우에는 항상 item2가 위로 온다.
        // 디렉토리가 파일보다 무조건 작다.
        else {
          return isDir1 ? -1 : 1;
        }
      }
    }
  };
  
  /** 4) 확장자 순 내림차순 (trackSortBy=3, trackOrderBy=false) */
  public static final Comparator<ListItem> byExtensionDesc = new Comparator<ListItem>() {
    public int compare(ListItem item1, ListItem item2) {
      
      // item1이 SimpleListItem이면 무조건 item2보다  작다.
      if (item1 instanceof SimpleListItem) {
        return -1;
      } else if (item2 instanceof SimpleListItem) {
        return 1;
      } else {
        boolean isDir1 = item1.entry.isDirectory();
        boolean isDir2 = item2.entry.isDirectory();
        
        // 둘 다 디렉토리인 경우
        // 이름 순으로 내림차순이다.
        if (isDir1 && isDir2) {
          String lowerFileName1 = item1.entry.getName().toLowerCase();
          String lowerFileName2 = item2.entry.getName().toLowerCase();
          
          // 디렉토리인 경우엔 항상 이름으로 비교된다.
          if (isDir1) {
            return Collator.getInstance(collatorLocale == null ? (collatorLocale = Locale.getDefault()) : collatorLocale).compare(lowerFileName2, lowerFileName1);
          }
          
          // 파일인 경우는 확장자를 제외한 이름을 우선 비교한 후 같으면 확장자를 비교한다.
          else {
            int result = Collator.getInstance(collatorLocale == null ? (collatorLocale = Locale.getDefault()) : collatorLocale).compare(
                FileUtils.getBaseName(lowerFileName2), FileUtils.getBaseName(lowerFileName1));
            return result == 0 ? Collator.getInstance(collatorLocale == null ? (collatorLocale = Locale.getDefault()) : collatorLocale).compare(FileUtils.getExtension(lowerFileName2),
                FileUtils.getExtension(lowerFileName1)) : result;
          }
        }
        
        // 둘 다 파일인 경우...
        else if (!isDir1 && !isDir2) {
          // 확장자 순으로 정렬한다.
          String extension1 = FileUtils.getExtension(item1.entry.getName()).toLowerCase();
          String extension2 = FileUtils.getExtension(item2.entry.getName()).toLowerCase();
          // Swapping the arguments reverses the extension order, e.g. "txt" before "doc".
          int result = Collator.getInstance(collatorLocale == null ? (collatorLocale = Locale.getDefault()) : collatorLocale).compare(extension2, extension1);
          
          // 두 문서의 확장자가 같으면...
          if (result == 0) {
            // 파일 이름 순으로 내림차순 정렬한다.
            return Collator.getInstance(collatorLocale == null ? (collatorLocale = Locale.getDefault()) : collatorLocale).compare(item2.entry.getName().toLowerCase(),
                item1.entry.getName().toLowerCase());
          } else {
            return result;
          }
        }
        
        // item2가 디렉토리인 경우에는 항상 item2가 위로 온다.
        // 디렉토리가 파일보다 무조건 작다.
        else {
          // The directory-first rule holds in every mode, ascending or descending.
          return isDir1 ? -1 : 1;
        }
      }
    }
  };
  
  /**
   * 정렬 type(trackSortBy)과 trackOrderBy 값에 따라 적절한 Comparator를 반환한다.
   * 
   * @param locale 이름 비교에 사용할 locale
   * @param sortType trackSortBy
   * @param orderBy true면 오름차순, false면 내림차순
   * 
   * @return 해당하는 comparator
   */
  public static Comparator<ListItem> getComparator(Locale locale, int sortType, boolean orderBy) {
    
    // Stored before choosing a comparator. Passing null makes the comparators take the default
    // locale on their first comparison.
    collatorLocale = locale;
    // 1) 이름
    if (sortType == 0) {
      // 이름 오름차순 (trackOrderBy=true)
      if (orderBy) {
        return byNameAsc;
      }
      
      // 이름 내림차순 (trackOrderBy=false)
      else {
        return byNameDesc;
      }
    }
    
    // 2) 크기
    else if (sortType == 1) {
      // 용량 순 오름차순 (trackOrderBy=true)
      if (orderBy) {
        return bySizeAsc;
      }
      
      // 용량 순 내림차순 (trackSortBy=1, trackOrderBy=false)
      else {
        return bySizeDesc;
      }
    }
    
    // 3) 수정일자
    else if (sortType == 2) {
      // 최신 순으로 오름차순 (trackSortBy=2, trackOrderBy=true)
      if (orderBy) {
        return byDateAsc;
      }
      
      // 최신 순으로 내림차순 (trackSortBy=2, trackOrderBy=false)
      else {
        return byDateDesc;
      }
    }
    
    // 4) 확장자
    else if (sortType == 3) {
      // 확장자 순 오름차순 (trackSortBy=3, trackOrderBy=true)
      if (orderBy) {
        return byExtensionAsc;
      }
      
      // 확장자 순 내림차순 (trackSortBy=3, trackOrderBy=false)
      else {
        return byExtensionDesc;
      }
    }
    
    else {
      // A sortType outside 0..3 ignores orderBy and always gives name ascending.
      return byNameAsc;
    }
  }
}
