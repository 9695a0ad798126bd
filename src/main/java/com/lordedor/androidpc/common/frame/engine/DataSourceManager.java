/*
 * Holds a list of DataSources groups, looks up a DataSource by a braced name, and forwards
 * resource changes and memory trimming to every group. destroy tears down each group and nulls the
 * list, after which changeResource and trimMemoryUiHidden return at once.
 */
package com.lordedor.androidpc.common.frame.engine;

import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.frame.data.DataSources;

import java.util.ArrayList;

public class DataSourceManager {

    /**
     * Groups are kept in the order added, and find relies on this order.
     */
    private ArrayList<DataSources> dataSourcesList = new ArrayList<DataSources>();

    public DataSourceManager() {

    }

    public void destroy() {
        if (dataSourcesList != null) {
            for (int i = 0; i < dataSourcesList.size(); i++) {
                if (dataSourcesList.get(i) != null) {
                    dataSourcesList.get(i).destroy();
                }
            }
            dataSourcesList.clear();
            dataSourcesList = null;
        }
    }

    public void add(DataSources dataSources) {
        dataSourcesList.add(dataSources);
    }

    /**
     * Names must be wrapped in braces: "{fontList}" looks up "fontList" in each group in list
     * order and returns the first hit. Null, unbraced or unmatched names log and return null.
     */
    public DataSource find(String name) {
        if (name == null) {
            DebugLog.d("Frame", "DataSourceManager::find name 전달되지 않았습니다.");
            return null;
        }

        if (name.startsWith("{") && name.endsWith("}")) {
            String key = name.substring(1, name.length() - 1);
            if (key == null) {
                DebugLog.d("Frame", "DataSourceManager::find 실패 : " + name);
                return null;
            }

            for (int i = 0; i < dataSourcesList.size(); i++) {
                DataSources dataSources = dataSourcesList.get(i);
                if (dataSources != null) {
                    // A group that has child elements is asked to create them before the lookup,
                    // so get runs after they are built.
                    if (dataSources.getChildElements() != null) {
                        dataSources.createChildElements();
                    }
                    DataSource dataSource = dataSources.get(key);
                    if (dataSource != null) {
                        return dataSource;
                    }
                }
            }
            DebugLog.d("Frame", "DataSourceManager::find (" + name + ") 을 가진 DataSource가 없습니다.");
        } else {
            DebugLog.d("Frame",
                    "DataSourceManager::find 실패 : { } prefix가 붙지 않았습니다." + name);
        }
        return null;
    }

    /**
     * Forwards a resource change to each non-null group.
     */
    public void changeResource() {
        if (dataSourcesList == null) {
            return;
        }
        for (int i = 0; i < dataSourcesList.size(); i++) {
            if (dataSourcesList.get(i) != null) {
                DataSources dataSources = dataSourcesList.get(i);
                if (dataSources != null) {
                    dataSources.changeResource();
                }
            }
        }
    }

    /**
     * Forwards the hidden-UI memory trim to each non-null group.
     */
    public void trimMemoryUiHidden() {
        if (dataSourcesList == null) {
            return;
        }
        for (int i = 0; i < dataSourcesList.size(); i++) {
            if (dataSourcesList.get(i) != null) {
                DataSources dataSources = dataSourcesList.get(i);
                if (dataSources != null) {
                    dataSources.trimMemoryUiHidden();
                }
            }
        }
    }
}
