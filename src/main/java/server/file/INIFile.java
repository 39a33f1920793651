/*
 * Parses an INI file into an ordered map of section name to ordered key/value map when
 * constructed, lets callers read and set values, and writes the whole map back out on save.
 * Reading and writing share that map, and getSection creates a section on first use for both the
 * parser and setStringProperty. LinkedHashMap keeps insertion order, so save writes sections and
 * keys in the order first met in the file, with new ones appended. A file that cannot be read
 * prints its stack trace and leaves the map empty.
 */
package server.file;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An INI file of "[Section]" headers and "KEY=value" lines. Values are kept as written, so Windows
 * paths keep their backslashes. Lines starting with ";" or "#" are comments.
 */
public class INIFile {
	private String fileName = null;
	private Map<String, Map<String, String>> sections = new LinkedHashMap<String, Map<String, String>>();

	public INIFile(String fileName) {
		this.fileName = fileName;
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "UTF-8"));
			Map<String, String> section = null;
			String line;
			while ((line = br.readLine()) != null) {
				line = line.trim();
				if (line.startsWith("[") && line.endsWith("]")) {
					// The brackets are cut and the name trimmed, so "[ Server ]" and "[Server]"
					// name the same section; a repeated header reopens that section rather than
					// making a new one.
					section = getSection(line.substring(1, line.length() - 1).trim());
				} else if (section != null && line.indexOf('=') > 0 && !line.startsWith(";") && !line.startsWith("#")) {
					int eq = line.indexOf('=');
					// Splits at the first '=', so "PATH=C:\a=b" gives key PATH and value "C:\a=b";
					// a later duplicate key replaces the earlier value, and lines before any
					// header or starting with '=' are dropped.
					section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
			}
		}
	}

	private Map<String, String> getSection(String name) {
		Map<String, String> section = sections.get(name);
		if (section == null) {
			section = new LinkedHashMap<String, String>();
			sections.put(name, section);
		}
		return section;
	}

	/** Returns null when the section or the key is absent. */
	public String getStringProperty(String section, String key) {
		Map<String, String> values = sections.get(section);
		return (values == null) ? null : values.get(key);
	}

	/** Every caller passes a null comment; none is written. */
	public void setStringProperty(String section, String key, String value, String comment) {
		// A null value is stored as an empty string, so save writes "KEY=" and a later read
		// returns "" rather than null.
		getSection(section).put(key, (value == null) ? "" : value);
	}

	public boolean save() {
		Writer out = null;
		try {
			// Opened with append false, so the file is rewritten in full from the map, with CRLF
			// line ends and a blank line after each section.
			out = new OutputStreamWriter(new FileOutputStream(fileName, false), "UTF-8");
			for (Map.Entry<String, Map<String, String>> section : sections.entrySet()) {
				out.write("[" + section.getKey() + "]\r\n");
				for (Map.Entry<String, String> value : section.getValue().entrySet()) {
					out.write(value.getKey() + "=" + value.getValue() + "\r\n");
				}
				out.write("\r\n");
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}
}
