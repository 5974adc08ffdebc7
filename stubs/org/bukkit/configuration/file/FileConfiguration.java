// Stand-in for the Bukkit API: a plug-in's config.yml, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration{

	final File file;
	Map<String, Object> root;

	public FileConfiguration(File file){
		this.file = file;
		// A missing file throws here; Bukkit's YAML loader gives an empty config instead.
		try(Reader in = Files.newBufferedReader(file.toPath())){
			root = new Yaml().load(in);
		}
		catch(IOException error){
			throw new UncheckedIOException(error);
		}
		if(root == null){
			root = new LinkedHashMap<String, Object>();
		}
	}

	Object get(String path){
		Object value = root;
		for(String key : path.split("\\.")){
			value = value instanceof Map ? ((Map<?, ?>)value).get(key) : null;
		}
		return value;
	}

	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(get(path));
	}

	public String getString(String path){
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path){
		Object value = get(path);
		return value instanceof Number ? ((Number)value).intValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value){
		Map<String, Object> map = root;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++){
			map = (Map<String, Object>)map.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		map.put(keys[keys.length - 1], value);
	}

	public void save(){
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try{
			Files.write(file.toPath(), new Yaml(options).dump(root).getBytes("UTF-8"));
		}
		catch(IOException error){
			throw new UncheckedIOException(error);
		}
	}
}
