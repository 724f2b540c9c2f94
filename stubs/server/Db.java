package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's data: named tables of JSON records, filled from the seed file's arrays
 * and kept in memory.
 */
public class Db {
	public final JSONObject seed;
	private final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();
	private int serial = 1000;

	Db(JSONObject seed) throws Exception {
		this.seed = seed;
		Iterator<String> keys = seed.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			JSONArray array = seed.optJSONArray(key);
			if (array != null) {
				List<JSONObject> rows = table(key);
				for (int i = 0; i < array.length(); i++) {
					rows.add(array.getJSONObject(i));
				}
			}
		}
	}

	/** The records of a table; an unknown table starts empty. */
	public synchronized List<JSONObject> table(String name) {
		List<JSONObject> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<JSONObject>();
			tables.put(name, rows);
		}
		return rows;
	}

	/** The first record of a table whose key holds the value, or null. */
	public synchronized JSONObject find(String table, String key, String value) {
		for (JSONObject row : table(table)) {
			if (row.optString(key).equals(value)) {
				return row;
			}
		}
		return null;
	}

	/** Every record of a table whose key holds the value. */
	public synchronized List<JSONObject> where(String table, String key, String value) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject row : table(table)) {
			if (row.optString(key).equals(value)) {
				found.add(row);
			}
		}
		return found;
	}

	/** A new record number with the given prefix. */
	public synchronized String nextNbr(String prefix) {
		return prefix + (++serial);
	}

	/** The current time as the app shows and parses it. */
	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Page pageNum (from 1) of numPerPage records. */
	public static JSONArray page(List<JSONObject> rows, int pageNum, int numPerPage) {
		JSONArray array = new JSONArray();
		int from = Math.max(0, (pageNum - 1) * numPerPage);
		for (int i = from; i < rows.size() && i < from + numPerPage; i++) {
			array.put(rows.get(i));
		}
		return array;
	}

	/** A JSON array of the records. */
	public static JSONArray array(List<JSONObject> rows) {
		JSONArray array = new JSONArray();
		for (JSONObject row : rows) {
			array.put(row);
		}
		return array;
	}
}
