/*
 * Resolves images for commands and data-source items into Android bitmaps or drawable resource
 * ids. Lookups go through the engine's StringManager, which maps an image path to a drawable id. A
 * name in braces such as "{Copy}" is treated as a command name and turned into a file name like
 * "sm_copy.png" or "lg_copy.png". When no explicit image is given, a command's image of the
 * requested size is used, falling back to the other size and then to the command's name. The
 * constructors also decode optional small and large image-map bitmaps.
 */
package com.lordedor.androidpc.common.frame.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Data;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.data.ImageList;
import com.lordedor.androidpc.common.frame.data.ImageMap;

import java.util.Locale;

@SuppressWarnings("unused")
public class CommandImageManager {
    private Context context = null;

    /**
     * This is the image map handed to the constructor; this manager destroys it in destroy.
     */
    private ImageMap imageMap = null;

    public ImageMap getImageMap() {
        return imageMap;
    }

    /**
     * Decoded from the small image-map id given to the constructor; it stays null when the id is
     * not positive or decoding fails.
     */
    private Bitmap smallImageMap = null;

    private Bitmap getSmallImageMap() {
        return smallImageMap;
    }

    private void setSmallImageMap(Bitmap smallImageMap) {
        this.smallImageMap = smallImageMap;
    }

    private Bitmap largeImageMap = null;

    private Bitmap getLargeImageMap() {
        return largeImageMap;
    }

    private void setLargeImageMap(Bitmap largeImageMap) {
        this.largeImageMap = largeImageMap;
    }

    /**
     * Item sizes in pixels: the first constructor makes items square from the skin's sizes, and
     * the second scales the passed sizes by display density.
     */
    private float smallImageItemWidth;
    private float smallImageItemHeight;

    private float largeImageItemWidth;
    private float largeImageItemHeight;

    public CommandImageManager(Context context, ImageMap imageMap,
                               int smallImageMapId, int largeImageMapId) {
        this.context = context;
        this.imageMap = imageMap;
        // The skin gives one size per map, so width and height get the same value.
        smallImageItemWidth = FrameEngine.getInstance().getSkin().getSmallImageMapItemSize();
        smallImageItemHeight = FrameEngine.getInstance().getSkin().getSmallImageMapItemSize();
        largeImageItemWidth = FrameEngine.getInstance().getSkin().getLargeImageMapItemSize();
        largeImageItemHeight = FrameEngine.getInstance().getSkin().getLargeImageMapItemSize();

        // Only positive ids are loaded; 0 or less leaves the bitmap null without a log.
        if (smallImageMapId > 0) {
            if (loadSmallImageMap(context, smallImageMapId) == false) {
                DebugLog.d("Frame",
                        "CommandImageManager::CommandImageManager small ImageMap load 되지 않았습니다.");
            }
        }
        if (largeImageMapId > 0) {
            if (loadLargeImageMap(context, largeImageMapId) == false) {
                DebugLog.d("Frame",
                        "CommandImageManager::CommandImageManager small ImageMap load 되지 않았습니다.");
            }
        }
    }

    public CommandImageManager(Context context, ImageMap imageMap,
                               int smallImageMapId, int largeImageMapId, Size smallImageItemSize, Size largeImageItemSize) {
        this.context = context;
        this.imageMap = imageMap;
        // For example, density 2.0 and a 24 by 24 size give 48.0 by 48.0 pixels.
        smallImageItemWidth = DisplayUtil.getDensity() * smallImageItemSize.getWidth();
        smallImageItemHeight = DisplayUtil.getDensity() * smallImageItemSize.getHeight();
        largeImageItemWidth = DisplayUtil.getDensity() * largeImageItemSize.getWidth();
        largeImageItemHeight = DisplayUtil.getDensity() * largeImageItemSize.getHeight();

        if (smallImageMapId > 0) {
            if (loadSmallImageMap(context, smallImageMapId) == false) {
                DebugLog.d("Frame",
                        "CommandImageManager::CommandImageManager small ImageMap load 되지 않았습니다.");
            }
        }
        if (largeImageMapId > 0) {
            if (loadLargeImageMap(context, largeImageMapId) == false) {
                DebugLog.d("Frame",
                        "CommandImageManager::CommandImageManager small ImageMap load 되지 않았습니다.");
            }
        }
    }

    /**
     * Destroys the image map and drops both bitmap references; the bitmaps are not recycled here.
     */
    public void destroy() {
        if (imageMap != null) {
            imageMap.destroy();
            imageMap = null;
        }
        if (smallImageMap != null) {
            smallImageMap = null;
        }
        if (largeImageMap != null) {
            largeImageMap = null;
        }
    }

    /**
     * Decodes a drawable resource. Ids of 0 or below return null after a log, and out-of-memory or
     * other failures are caught and also yield null, so callers only need a null check.
     */
    public Bitmap loadImage(Context context, int id) {
        if (id <= 0) {
            DebugLog.d("Frame",
                    "CommandImageManager::loadImage(" + id + ")");
            return null;
        }

        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Lets the decoder scale the bitmap from its resource density to the screen density.
            options.inScaled = true;
            bitmap = BitmapFactory.decodeResource(context.getResources(), id, options);
        } catch (OutOfMemoryError e) {
            DebugLog.d("Frame",
                    "CommandImageManager::loadImageMap [Out Of Memory] "
                            + e.getMessage());
        } catch (Exception e) {
            DebugLog.d("Frame",
                    "CommandImageManager::loadImageMap 예외발생 " + e.getMessage());
        }

        return bitmap;
    }

    /**
     * Returns true only when decoding produced a bitmap; the field is overwritten even on failure,
     * so a failed reload clears the previous map.
     */
    public boolean loadSmallImageMap(Context context, int id) {
        setSmallImageMap(loadImage(context, id));
        return getSmallImageMap() != null;
    }

    public boolean loadLargeImageMap(Context context, int id) {
        setLargeImageMap(loadImage(context, id));
        return getLargeImageMap() != null;
    }

    /**
     * For a command-name lookup, the name becomes an sm_ or lg_ file name, which is resolved to a
     * drawable id and decoded; for example, "Copy" with isSmall true looks up "sm_copy.png".
     */
    public Bitmap getBitmap(Context context, String name, boolean isSmall) {
        if (name == null) {
            return null;
        }
        return loadImage(context, getBitmapIdByCommand(context, name, isSmall));
    }

    /**
     * Works like loadImage but logs the id when no bitmap results.
     */
    public Bitmap getBitmapByDrawableId(Context context, int drawableId) {
        Bitmap bitmap = loadImage(context, drawableId);
        if (bitmap == null) {
            DebugLog.d("Frame",
                    "CommandImageManager::getBitmapByDrawableId(" + drawableId
                            + ") : Bitmap 얻기 실패");
            return null;
        }
        return bitmap;
    }

    /**
     * An explicit image wins; next comes the command's image of the requested size, else its other
     * size, and last the command's name. Braced values are looked up by name and other values as
     * image paths. A null context, a null command with no image, or any exception gives null.
     */
    public Bitmap getBitmap(Context context, String image, Command command, boolean isSmall) {
        if (context == null) {
            DebugLog.d("Frame",
                    "CommandItemFactory::getBitmap context is null !!!");
            return null;
        }
        try {
            if (image != null) {
                // A braced value like "{Save}" is a command name, so the braces are stripped and
                // the file name is built from it.
                if (image.startsWith("{") && image.endsWith("}")) {
                    return getBitmap(context,
                            image.substring(1, image.length() - 1), isSmall);
                } else {
                    int smallImageId = 0;

                    smallImageId = FrameEngine
                            .getInstance()
                            .getStringManager()
                            .getDrawableIdByImagePath(context, image);
                    return getBitmapByDrawableId(context, smallImageId);
                }
            }
            if (command == null) {
                return null;
            }
            // smallFirst records which size was actually picked, so a braced fallback gets the
            // matching prefix: with isSmall true, no small image and large image "{Paste}", the
            // lookup is "lg_paste.png".
            boolean smallFirst = isSmall;
            String path = null;
            if (isSmall) {
                if (command.getSmallImage() != null) {
                    path = command.getSmallImage();
                    smallFirst = true;
                } else if (command.getLargeImage() != null) {
                    path = command.getLargeImage();
                    smallFirst = false;
                }
            } else {
                if (command.getLargeImage() != null) {
                    path = command.getLargeImage();
                    smallFirst = false;
                } else if (command.getSmallImage() != null) {
                    path = command.getSmallImage();
                    smallFirst = true;
                }
            }
            if (path != null) {
                if (path.startsWith("{") && path.endsWith("}")) {
                    return getBitmap(context,
                            path.substring(1, path.length() - 1), smallFirst);
                } else {
                    int smallImageId = 0;

                    smallImageId = FrameEngine
                            .getInstance()
                            .getStringManager()
                            .getDrawableIdByImagePath(context, path);
                    return getBitmapByDrawableId(context, smallImageId);
                }
            }
            // When no image is set on the command, the file name comes from its name.
            return getBitmap(context, command.getName(), smallFirst);
        } catch (Exception e) {
            DebugLog.d("Frame",
                    "CommandItemFactory::getBitmap Exception : " + e.getMessage());
        }
        return null;
    }

    /**
     * This is the id version of getBitmap: positive ids stored on the command are returned first,
     * then the same path and name fallbacks apply. Failure gives -1, which callers treat as no
     * image.
     */
    public int getBitmapIdByCommand(Context context, Command command, boolean isSmall) {
        if (context == null) {
            DebugLog.d("Frame",
                    "CommandItemFactory::getBitmapIdByCommand context is null !!!");
            return -1;
        }
        if (command == null) {
            return -1;
        }
        try {
            boolean smallFirst = isSmall;
            String path = null;
            if (isSmall) {
                if (command.getSmallImageId() > 0) {
                    return command.getSmallImageId();
                } else if (command.getSmallImage() != null) {
                    path = command.getSmallImage();
                    smallFirst = true;
                } else if (command.getLargeImage() != null) {
                    path = command.getLargeImage();
                    smallFirst = false;
                }
            } else {
                if (command.getLargeImageId() > 0) {
                    return command.getLargeImageId();
                } else if (command.getLargeImage() != null) {
                    path = command.getLargeImage();
                    smallFirst = false;
                } else if (command.getSmallImage() != null) {
                    path = command.getSmallImage();
                    smallFirst = true;
                }
            }
            if (path != null) {
                // StringManager decides whether the path is a string id; if so, its first and last
                // characters are dropped and the rest is used as a command name.
                if (FrameEngine
                        .getInstance()
                        .getStringManager()
                        .isStringId(path) == true) {
                    return getBitmapIdByCommand(context,
                            path.substring(1, path.length() - 1), smallFirst);
                } else {
                    return getBitmapId(context, path);
                }
            }
            return getBitmapIdByCommand(context, command.getName(), smallFirst);
        } catch (Exception e) {
            DebugLog.d("Frame",
                    "CommandItemFactory::getBitmap Exception : " + e.getMessage());
        }
        return -1;
    }

    /**
     * Tries the explicit image first, as a string id or an image path, else the command's own
     * image id. It returns -1 for a null context, nothing to resolve, or any exception.
     */
    public int getBitmapId(Context context, String image, Command command, boolean isSmall) {
        if (context == null) {
            DebugLog.d("Frame",
                    "CommandItemFactory::getBitmapId context is null !!!");
            return -1;
        }
        try {
            if (image != null) {
                if (FrameEngine
                        .getInstance()
                        .getStringManager()
                        .isStringId(image) == true) {
                    return getBitmapIdByCommand(context,
                            image.substring(1, image.length() - 1), isSmall);
                } else {
                    return getBitmapId(context, image);
                }
            }
            if (command == null) {
                return -1;
            }
            return getBitmapIdByCommand(context, command, isSmall);
        } catch (Exception e) {
            DebugLog.d("Frame",
                    "CommandItemFactory::getBitmap Exception : " + e.getMessage());
        }
        return -1;
    }

    /**
     * Sets the bitmap on each item of a data source. If the source names an image strip, an
     * ImageList is cut from it using the item width and height, and items without their own image
     * take the entry at their own index. Items with an image get it by resource id, and an id of
     * -1 leaves the item untouched. An item with no image and no strip also ends with -1 and is
     * left as is.
     */
    public void reflectDataSourceImage(DataSource source, boolean isSmall) {
        if (source != null) {
            ImageList imageList = null;
            if (source.getImageSource() != null) {
                imageList = new ImageList(context, source.getImageSource(), source.getItemWidth(), source.getItemHeight());
            }
            for (int i = 0; i < source.count(); i++) {
                Data data = source.get(i);
                if (data != null) {
                    if (data.getImage() == null && imageList != null) {
                        data.setBitmap(imageList.get(context, i));
                    } else {
                        int imageId = FrameEngine.getInstance().getCommandImageManager().getBitmapId(context, data.getImage(), null, isSmall);
                        if (imageId != -1) {
                            data.setBitmapById(imageId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up a path through StringManager; a null context or a null or empty path gives -1
     * without asking it.
     */
    public int getBitmapId(Context context, String image) {
        if (context == null) {
            return -1;
        }
        if(image == null){
            return -1;
        }
        if(image.length() <= 0){
            return -1;
        }
        return FrameEngine
                .getInstance()
                .getStringManager()
                .getDrawableIdByImagePath(context, image);
    }

    /**
     * Builds the file name from a command name, so "Bold" becomes "sm_bold.png" or "lg_bold.png".
     * Locale.US keeps lowercasing the same on every device locale, such as Turkish, where "I"
     * would otherwise not become "i".
     */
    private int getBitmapIdByCommand(Context context, String commandName, boolean isSmall) {
        String lowerCaseString = commandName.toLowerCase(Locale.US);
        String name = null;
        if (isSmall == true) {
            name = "sm_" + lowerCaseString + ".png";
        } else {
            name = "lg_" + lowerCaseString + ".png";
        }
        int drawableId = FrameEngine
                .getInstance()
                .getStringManager()
                .getDrawableIdByImagePath(context, name);

        return drawableId;
    }

}
