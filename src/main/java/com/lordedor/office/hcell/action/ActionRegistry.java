/*
 * Registers a single HclActionHandler, built with the given layout, under the menu_action resource
 * id and looks handlers up by id.
 */
package com.lordedor.office.hcell.action;

import com.lordedor.office.hcell.HclActionHandler;
import com.lordedor.office.hcell.HclViewLayout;
import com.lordedor.office.hcell.R;

import java.util.HashMap;

public final class ActionRegistry {

    private HashMap<Integer, HclActionHandler> actions = new HashMap<Integer, HclActionHandler>();

    public ActionRegistry(HclViewLayout hclLayout) {
        actions.put(R.id.menu_action, new HclActionHandler(53584, hclLayout));
    }

    /**
     * Ids other than R.id.menu_action return null.
     */
    public final HclActionHandler getAction(int id) {
        return actions.get(id);
    }

}
