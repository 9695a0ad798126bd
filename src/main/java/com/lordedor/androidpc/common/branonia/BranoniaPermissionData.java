/*
 * Holds one permission record as a JSON-serializable object whose fields default to empty strings
 * and false, and answers edit and expiry checks.
 */
package com.lordedor.androidpc.common.branonia;

import com.google.gson.reflect.TypeToken;
import com.lordedor.androidpc.common.JsonObjectSerialzer;

import java.lang.reflect.Type;

public class BranoniaPermissionData extends JsonObjectSerialzer {
    public String code = "";
    public String available_slots = "";
    public String account_plan = "";
    public String device_descr = "";
    public String permission = "";
    public String remaining_days = "";
    public String number_devices = "";
    public Boolean expired = false;
    public String expiredTimestamp = "";

    @Override
	public Type getType() {
		// The anonymous TypeToken subclass captures this exact class as the Type used for
		// serialization.
		Type collectionType = new TypeToken<BranoniaPermissionData>(){}.getType();
		return collectionType;
	}
     
    public boolean isAllowEdit(){
    	// Edit is allowed only for the exact string "1"; "01", " 1" or null give false.
    	if(this.permission != null && this.permission.equals("1")){
    		return true;
    	}else{
    		return false;
    	}
    }
    
    public boolean isExpired(){
    	return this.expired;
    }
}
