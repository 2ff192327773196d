/*
 * Reads a tab-separated UTF-8 text file line by line and hands each line to a callback. The path
 * overloads resolve the file through TextureMgr and then all run the FileHandle version. Lines are
 * numbered from 1, and a skipped header still counts, so with skipFirst the first data line is
 * number 2. Any exception is printed and swallowed, so the callback simply stops receiving lines,
 * and the reader is always closed.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.manager.TextureMgr;

import java.io.BufferedReader;

public class ConfigU {
    public interface ConfigReader {
        void readLine(int lineCount, String line, String[] columns);
    }
    
    public static void load(String path, ConfigReader reader) {
        load(path, false, reader);
    }
    
    public static void load(String path, boolean skipFirst, ConfigReader reader) {
        load(TextureMgr.getFileHandle(path), skipFirst, reader);
    }
    
    public static void load(FileHandle fileHandle, boolean skipFirst, ConfigReader reader) {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = fileHandle.reader(1024 * 1024, "UTF-8");
            
            int lineCount = 0;
            if (skipFirst) {
                lineCount += 1;
                bufferedReader.readLine();
            }
            
            while (true) {
                final String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // blank lines are counted but not passed on
                lineCount += 1;
                if (!line.trim().isEmpty()) {
                    // String.split drops trailing empty strings, so empty trailing columns do not
                    // appear in the array, while the raw line is passed along too.
                    String[] columns = line.split("\t");
                    reader.readLine(lineCount, line, columns);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(bufferedReader);
        }
    }
}
