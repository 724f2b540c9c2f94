/*
 * Turns a response into AlbumImage entries: parse takes the D object's albumImageList array and
 * appends one parsed AlbumImage per element to albums.
 */
package app.request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.entity.AlbumImage;

public class AlbumList {

    public ArrayList albums = new ArrayList();
    
    public AlbumList() {
        super();
    }

    public void parse(String json) {
        try {
            JSONObject D = new JSONObject(json)
                    .optJSONObject("D");
            JSONArray array = D.optJSONArray("albumImageList");
            // Without the array the method returns and albums keeps its earlier contents.
            if (array == null) {
                return;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                AlbumImage item = new AlbumImage();
                item.parseJson(obj);
                albums.add(item);
            }
        } catch (JSONException e) {
            // Malformed input is only printed here, so the caller gets no error and must judge the
            // outcome from the list.
            e.printStackTrace();
        }
    }
}
