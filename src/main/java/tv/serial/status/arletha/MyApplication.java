/*
 * Keeps one JSONArray on the application object; MainActivity reads it to build its categories.
 */
package tv.serial.status.arletha;

import android.app.Application;

import org.json.JSONArray;

public class MyApplication extends Application {
    JSONArray data;

    public JSONArray getData() {
        return this.data;
    }

    public void setData(JSONArray jSONArray) {
        this.data = jSONArray;
    }
}
