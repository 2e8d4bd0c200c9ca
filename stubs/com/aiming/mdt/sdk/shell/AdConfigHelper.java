// Stand-in for the AdTiming shell SDK's config store: keeps the config the core fetched (in prefs "shell") and
// reads it into a SettingsHolder. The config is plain JSON:
// {"entries": {"<ad id>": {"placements": {"<network id>": {"key": "<unit id>", "weights": 1}}}},
//  "labels": {"sdk": "<url>", "tk": "<url>"}, "properties": {"<network id>": "<app key>"}}
package com.aiming.mdt.sdk.shell;

import android.content.Context;

import com.pelderix.ads.AdConfig2;
import com.pelderix.ads.HostType;
import com.pelderix.ads.Placement;
import com.pelderix.ads.SettingsHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class AdConfigHelper {

    public static boolean refreshConfig(Context context, byte[] data) {
        String config = new String(data, StandardCharsets.UTF_8);
        try {
            parse(config);
        } catch (Exception e) {
            return false;
        }
        context.getSharedPreferences("shell", Context.MODE_PRIVATE).edit().putString("config", config).apply();
        return true;
    }

    public static SettingsHolder getShellConfig(Context context) {
        String config = context.getSharedPreferences("shell", Context.MODE_PRIVATE).getString("config", null);
        try {
            return config == null ? null : parse(config);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getHost(Context context, HostType type) {
        SettingsHolder shellConfig = getShellConfig(context);
        return shellConfig == null ? null : shellConfig.labelFor(type);
    }

    private static SettingsHolder parse(String config) throws JSONException {
        JSONObject json = new JSONObject(config);
        Map<Integer, AdConfig2> entries = new HashMap<>();
        JSONObject ads = part(json, "entries");
        for (Iterator<String> ids = ads.keys(); ids.hasNext(); ) {
            String id = ids.next();
            AdConfig2 entry = new AdConfig2();
            entry.setId(Integer.parseInt(id));
            Map<String, Placement> placements = new LinkedHashMap<>();
            JSONObject list = part(ads.getJSONObject(id), "placements");
            for (Iterator<String> names = list.keys(); names.hasNext(); ) {
                String name = names.next();
                Placement placement = new Placement();
                placement.setName(name);
                placement.setKey(list.getJSONObject(name).optString("key"));
                placement.setWeights(list.getJSONObject(name).optInt("weights"));
                placements.put(name, placement);
            }
            entry.setPlacements(placements);
            entries.put(Integer.parseInt(id), entry);
        }
        Map<HostType, String> labels = new HashMap<>();
        JSONObject hosts = part(json, "labels");
        for (Iterator<String> names = hosts.keys(); names.hasNext(); ) {
            String name = names.next();
            labels.put(HostType.valueOf(name), hosts.getString(name));
        }
        Map<String, String> properties = new HashMap<>();
        JSONObject props = part(json, "properties");
        for (Iterator<String> keys = props.keys(); keys.hasNext(); ) {
            String key = keys.next();
            properties.put(key, props.getString(key));
        }
        SettingsHolder holder = new SettingsHolder();
        holder.setEntries(entries);
        holder.setLabels(labels);
        holder.setProperties(properties);
        return holder;
    }

    private static JSONObject part(JSONObject json, String name) throws JSONException {
        return json.has(name) ? json.getJSONObject(name) : new JSONObject();
    }
}
