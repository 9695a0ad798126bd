/*
 * Describes one command: its name, caption, control type, images, actor and updater names, group
 * and two RTL flags. The text constructor fills caption and image paths and leaves the three ids
 * at -1. The id constructor fills the ids and leaves the text fields null, so callers read
 * whichever form was filled. A DOM element stored once through setChildControlElement stays
 * unbuilt until createChildControlElement hands it to the Loader singleton.
 */
package com.lordedor.androidpc.common.frame.data;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.parser.DomParser;
import com.lordedor.androidpc.common.frame.loader.Loader;

import org.w3c.dom.Element;

public class Command {
    /**
     * Wraps the name into a caption placeholder when the text constructor gets no caption, e.g.
     * name "Copy" gives "{IDS_Copy}".
     */
    private final String idsPrefixStart = "{IDS_";
    private final String idsPrefixEnd = "}";
    private final String actorPrefix = "Actor";
    private final String updaterPrefix = "Updater";

    private String name = null;
    private String caption = null;
    /**
     * -1 marks an unset id; the text constructor always leaves it so, and the id constructor
     * stores whatever it is given.
     */
    private int captionId = -1;
    private String control = null;
    private String largeImage = null;
    private int largeImageId = -1;
    private String smallImage = null;
    private int smallImageId = -1;
    private String actor = null;
    private String updater = null;
    private String groupName = null;
    private boolean doNotCareRtlLayout;
    private boolean needReloadRtlImage;

    private IControl childControl;

    public String getName() { return this.name; }

    public String getCaption() { return this.caption; }

    public String getControl() { return this.control; }

    public void setControl(String value) { this.control = value; }

    public String getLargeImage() { return this.largeImage; }

    public String getSmallImage() { return this.smallImage; }

    /**
     * Returns the given actor, or on first call derives name plus the Actor suffix and caches it
     * in the field, e.g. "Copy" gives "CopyActor". With a null name it returns null and tries
     * again next time; after destroy both fields are null.
     */
    public String getActor() 
    { 
        if (actor != null) return actor;
        
        if (getName() != null) actor = getName() + actorPrefix;
        
        return actor; 
    }

    /**
     * Same lazy rule as getActor with the Updater suffix, e.g. "Copy" becomes "CopyUpdater".
     */
    public String getUpdater() 
    {
    	if (updater != null) return updater;
        
        if (getName() != null) updater = getName() + updaterPrefix;
        
        return updater; 
    }

    public String getGroupName() { return this.groupName; }

    public boolean getDoNotCareRtlLayout() {return this.doNotCareRtlLayout; }

    public boolean getNeedReloadRtlImage() {return this.needReloadRtlImage; }

    /**
     * Holds the context, parser and DOM element until a control is built; null means no child
     * control was declared.
     */
    private ChildElement childElement = null;
    private ChildElement getChildControlElement() { return childElement; }

    public int getCaptionId() { return captionId; }
    public void setCaptionId(int value) { captionId = value; }

    public int getLargeImageId() { return largeImageId; }
    public void setLargeImageId(int value) { largeImageId = value; }

    public int getSmallImageId() { return smallImageId; }
    public void setSmallImageId(int value) { smallImageId = value; }

    public Command(String name, String caption, String control, String largeImage, String smallImage, String actor, String updater, String groupName, boolean doNotCareRtlLayout, boolean needReloadRtlImage)
    {
        this.name = name;
        this.caption = caption;
        // A null name still concatenates here, giving "{IDS_null}".
        if (caption == null)
        {
            this.caption = idsPrefixStart + name + idsPrefixEnd;
        }
        this.control = control;
        this.largeImage = largeImage;
        this.smallImage = smallImage;
        this.actor = actor;
        this.updater = updater;
        this.groupName = groupName;
        this.doNotCareRtlLayout = doNotCareRtlLayout;
        this.needReloadRtlImage = needReloadRtlImage;

        this.captionId = -1;
        this.largeImageId = -1;
        this.smallImageId = -1;
    }

    /**
     * No placeholder caption is made in this form: caption and image paths stay null and only the
     * ids identify the resources.
     */
    public Command(String name, int captionId, String control, int largeImageId, int smallImageId, String actor, String updater, String groupName, boolean doNotCareRtlLayout, boolean needReloadRtlImage)
    {
        this.name = name;
        this.captionId = captionId;
        this.control = control;
        this.largeImageId = largeImageId;
        this.smallImageId = smallImageId;
        this.actor = actor;
        this.updater = updater;
        this.groupName = groupName;
        this.doNotCareRtlLayout = doNotCareRtlLayout;
        this.needReloadRtlImage = needReloadRtlImage;

        this.caption = null;
        this.largeImage = null;
        this.smallImage = null;
    }

    /**
     * Releases the string fields and the built child control; the ids, the RTL flags and the
     * stored child element are left as they were.
     */
    public void destroy()
    {
        name = null;
        caption = null;
        control = null;
        largeImage = null;
        smallImage = null;
        actor = null;
        updater = null;
        groupName = null;
        childControl = null;
    }

    public IControl createChildControlElement(Attribute.ContainerType parentType, PopupManager popupManager)
    {
        // Each call drops the previous control and asks the Loader again from the stored element,
        // returning null when none was stored.
        childControl = null;
        if (getChildControlElement() != null)
        {
            childControl = childElement.createChildElement(parentType, popupManager);
        }

        return childControl;
    }

    public boolean setChildControlElement(Context context, DomParser parser, Element elements)
    {
        // Only the first element is kept; later calls return false and leave it unchanged.
        if (childElement != null) return false;

        childElement = new ChildElement(context, parser, elements);
        return true;
    }

    private boolean hasId(int id)
    {
        if (captionId <= 0) return false;

        return true;
    }

    /**
     * Inner class that defers control creation: it keeps what the Loader needs and builds on
     * demand.
     */
    class ChildElement
    {
        private Context context = null;
        private DomParser parser = null;
        private Element element = null;

        public ChildElement(Context context, DomParser parser, Element elements)
        {
            this.context = context;
            this.parser = parser;
            this.element = elements;
        }

        public IControl createChildElement(Attribute.ContainerType parentType, PopupManager popupManager)
        {
            Loader loader = Loader.getInstance();
            // Delegates to the Loader singleton with the stored context, parser and element plus
            // the caller's container type and popup manager.
            return  loader.loadControl(null, context, parser, element, parentType, popupManager);
        }

    }
}
