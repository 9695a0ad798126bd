/*
 * Keeps DataSource objects by name and parses their content lazily. createChildElements feeds this
 * container's own pending DOM children to the Loader. get does the same for a single data source
 * the first time it is fetched. Both clear the pending children afterwards, so the load is not
 * repeated. changeResource and trimMemoryUiHidden forward to each non-null data source, but only
 * once this container's own children were loaded.
 */
package com.lordedor.androidpc.common.frame.data;

import com.lordedor.androidpc.common.control.DataElements;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.frame.loader.Loader;

import java.util.HashMap;
import java.util.Set;

public class DataSources extends DataElements
{
    /**
     * Keyed by getName(); adding a second source with the same name replaces the first without
     * destroying it.
     */
    private HashMap<String, DataSource> dataSources = new HashMap<String, DataSource>();

    @Override
    public void destroy()
    {
        // After destroy the map is null, so a repeated destroy returns here; add, get and count
        // need the map and must come before it.
        if (dataSources == null) return;

        Set<String> keys = dataSources.keySet();

        for (String key : keys)
        {
            if (dataSources.get(key) == null) continue;

            dataSources.get(key).destroy();
        }
        dataSources.clear();
        dataSources = null;
    }

    public void createChildElements()
    {
        if (super.getChildElements() == null) return;

        Loader loader = Loader.getInstance();
        loader.loadDataChildElement(super.getChildElements().getContext(), super.getChildElements().getParser(), super.getChildElements().getElements(), this);
        // Clearing the pending children marks the container loaded, so later calls return at the
        // first check.
        super.setChildElements(null);
    }

    public void add(DataSource value)
    {
        dataSources.put(value.getName(), value);
    }

    public DataSource get(String key)
    {
        DataSource dataSource = dataSources.get(key);
        if (dataSource == null) return null;
        // Sources already loaded, or never given children, are returned as they are.
        if (dataSource.getChildElements() == null) return dataSource;

        Loader loader = Loader.getInstance();
        loader.loadDataChildElement(dataSource.getChildElements().getContext(), dataSource.getChildElements().getParser(), dataSource.getChildElements().getElements(), dataSource);
        dataSource.setChildElements(null);
        return dataSource;
    }

    public int count()
    {
        return dataSources.size();
    }

    public void changeResource()
    {
        // While this container's own children are still pending, its sources are not loaded yet
        // and nothing is forwarded.
        if (this.getChildElements() != null) return;

        if (dataSources == null) return;

        Set<String> keys = dataSources.keySet();
        for (String key : keys)
        {
            if (dataSources.get(key) == null) continue;

            DataSource dataSource = dataSources.get(key);
            if(dataSource != null)
            {
            	dataSource.changeResource();
            }
        }

    }

    public void trimMemoryUiHidden() 
    {
        if (this.getChildElements() != null) return;

        if (dataSources == null) return;

        Set<String> keys = dataSources.keySet();
        for (String key : keys)
        {
            if (dataSources.get(key) == null) continue;

            DataSource dataSource = dataSources.get(key);
            if(dataSource != null)
            {
            	dataSource.trimMemoryUiHidden();
            }
        }
    }
}
