/*
 * Runs the same check as BGSTest, but reads the expressions one per line from the file named by
 * the first argument, using ConfigU.load with a callback that parses each line into a shared BGS
 * and prints its groups, root node and sequences.
 */
package com.badlogic.gdx.level.ballgroupset.data;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ConfigU;

import java.io.File;

public class BGSTestRunMain {
	public static void main(String[] args) {
		CooYoGame.is_debug_log = true;

		final BGS bgs = new BGS();

		ConfigU.load(new FileHandle(new File(args[0])), false, new ConfigU.ConfigReader() {
			@Override
			public void readLine(int lineNo, String line, String[] items) {
				// Null or empty lines are skipped without clearing or printing anything.
				if (line == null || line.isEmpty()) {
					return;
				}
				bgs.clear();
				System.out.println("");
				System.out.println("=====================================================");
				System.out.println("\\\\\\\\\\\\\\\\\\\\\\\\[" + line + "]\\\\\\\\\\\\\\\\\\\\\\\\");
				if (bgs.parse(line)) {
					System.out.println(bgs.getGroups());
					System.out.println(bgs.getRootNode());

					int count = 4;
					int[] rate = new int[] { 80, 50, 0, 0, 0 };
					System.out.println(bgs.createBallSequences(count, rate));
				}
			}
		});
	}
}
