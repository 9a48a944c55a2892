package com.daltarex.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in backend's in-memory tables, shared by every area: each row is a JSON object whose
 * keys are the names the app reads, and "id" is given on insert. It lives as long as the JVM.
 */
public class Store {
	private static final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<String, List<Map<String, Object>>>();
	private static int nextId = 1;

	public static synchronized List<Map<String, Object>> table(String name) {
		List<Map<String, Object>> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<Map<String, Object>>();
			tables.put(name, rows);
		}
		return rows;
	}

	/** Adds a row, giving it the next id, and returns it. */
	public static synchronized Map<String, Object> insert(String name, Map<String, Object> row) {
		row.put("id", nextId++);
		table(name).add(row);
		return row;
	}

	/** The rows whose key equals value (compared as text, so "3" finds 3). */
	public static synchronized List<Map<String, Object>> where(String name, String key, Object value) {
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : table(name)) {
			if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
				found.add(row);
			}
		}
		return found;
	}

	/** The first row whose key equals value, or null. */
	public static synchronized Map<String, Object> first(String name, String key, Object value) {
		List<Map<String, Object>> found = where(name, key, value);
		return found.isEmpty() ? null : found.get(0);
	}

	public static synchronized boolean delete(String name, Object id) {
		return table(name).removeAll(where(name, "id", id));
	}

	/** One page of rows, page counted from 1. */
	public static <T> List<T> page(List<T> rows, String page, String pagesize) {
		int p = page == null || page.isEmpty() ? 1 : Integer.parseInt(page);
		int size = pagesize == null || pagesize.isEmpty() ? 10 : Integer.parseInt(pagesize);
		int from = Math.min(rows.size(), Math.max(0, (p - 1) * size));
		return new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + size)));
	}
}
