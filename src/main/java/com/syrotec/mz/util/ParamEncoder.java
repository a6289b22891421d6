/*
 * Packs a request's opcode, device imei, payload and app version into one JSON object, passes its
 * bytes in the platform default charset to ByteEncoder.encode, and returns the result.
 */
package com.syrotec.mz.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.syrotec.mz.ApplicationController;

import java.util.HashMap;

public class ParamEncoder {

    public static String buildParams(Context context,String opcode,String imei,String opdata){
        String p = "";
        HashMap<String,Object> map = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        map.put("opcode",opcode);
        // The imei comes from ApplicationController, not from the imei parameter.
        map.put("imei",((ApplicationController)context.getApplicationContext()).getImei());
        // opdata is parsed first so that it nests as JSON: {"a":1} becomes "opdata":{"a":1} rather
        // than a quoted string.
        map.put("opdata",new Gson().fromJson(opdata, JsonElement.class));
        map.put("version",AppUtils.getVersionCode(context));
        Gson gson = new Gson();
        String json = gson.toJson(map);
        sb.append(json);
        p = ByteEncoder.encode(sb.toString().getBytes());
        return p;
    }

}
