/*
 * Reads a UTF-8 tab-separated config file and hands each data row to a caller-supplied loader,
 * which fills a map. The first row is a header and is skipped. initLoad only creates the
 * singleton.
 */
package com.badlogic.gdx.mgr;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.manager.TextureMgr;

import java.io.BufferedReader;
import java.util.Map;

public class ConfigM {

	private static ConfigM getInstance(){
		if(instance == null)
			instance = new ConfigM();
		return instance;
	}
	private static ConfigM instance;
	private ConfigM(){
	}
	
	public static void initLoad(){	
		getInstance();
	}
	
	private void loadConfig(String name, IConfigLoader loader, Map configMap){
		// Clearing first means a failed load leaves only the rows parsed before the error.
		configMap.clear();
		
		FileHandle fileHandle = TextureMgr.getFileHandle(name);
		boolean loaded = false;
		try {
			try(BufferedReader reader = fileHandle.reader(1024 * 1024,"UTF-8")){
				
				// 第一行为表头, 跳过
				String line = reader.readLine();
				// Blank lines are skipped. Every other row is split on tabs and passed, with its
				// raw text, to the loader, which picks the map key.
				while((line = reader.readLine()) != null){
					if(line.isEmpty())
						continue;
					String[] result = line.split("\t");
					loader.parseConfig(line, result, configMap);
				}
				loaded = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Any exception while opening, reading or parsing is printed and then rethrown as a
			// RuntimeException naming the file, so a failed load never returns quietly.
			if(!loaded)
				throw new RuntimeException("LoadConfig[" + name + "] error!");
		}
	}
		
	public interface IConfigLoader<T>{
		void parseConfig(String line, String[] result, Map<Integer, T> configMap);
	}
	

}
