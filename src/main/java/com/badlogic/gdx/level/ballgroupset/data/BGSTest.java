/*
 * Feeds a fixed list of ball-group expressions through one shared BGS instance. For each string
 * that parses, it prints the group table, the root node and the ball sequences built with a count
 * of 4 and a fixed rate array. Strings that fail parsing print only their header line.
 */
package com.badlogic.gdx.level.ballgroupset.data;

import com.badlogic.gdx.CooYoGame;

public class BGSTest {
	public static void main(String[] args) {
		CooYoGame.is_debug_log = true;

		BGS bgs = new BGS();

		String[] ballGroudTestStrs = new String[] {
				"0"
				, "41"
				, "0*2"
				, "0*2,1*2,3*2&i2,1*3&i1*2"
				, "0*5<<1*2"
				, "%A=0,0,0,0,0,1,1;A"
				, "B=1*2,2*2;0*5<<B"
				, "A=0,1,2,1,0;B=A<<4*3;A,B,A"
				, "A=1*2;B=2,1,0,A;C=A,B,D;E=C,2,0;F=A,B,E;D=F;A,F"
				, "?*30<<25*5"
				, "A=?,+*2;B=A*5;B"
				, "0*10<<1|1|2|2"
				, "A=0*10;B=1*2;C=2*2;D=A<<B|C;D"
				, "0*10<<1*2|2*2"
				, "0*10<-1*2|2*2"
				, "A=0*10;B=1*2,3*2;C=2*2,4*2;D=A<-B|C;D"
				, "A=0*10;B=1*2,3*2;C=2*2,B*2;D=A<-C*2;D"
				, "0*5<<1*2|2*2|3*2"
				, "A=1*2,2*2,3*2;0*5<<A"
				, "A=1*2;B=2*2;C=3*2;0*5<<A|B|C"
				, "A=1*2;B=2*2;C=3*2;D=A,B,C;0*5<<D"
				, "A=1*2;B=2*2;C=3*2;D=A,B,C;0*5<-D"
				, "A=1*2,2*2,3*2;0*5<-A"
				, "A=1*2,2*2;B=3*2,4*2;0*5<<A|B"
				, "A=1*2,2*2;B=3*2,4*2;C=A,B;0*5<-C"
		};

		for (int i = 0; i < ballGroudTestStrs.length; ++i) {
			String str = ballGroudTestStrs[i];
			// The same BGS is reused, so clearing it first keeps groups from an earlier string out
			// of the next parse.
			bgs.clear();
			System.out.println();
			System.out.println("\\\\\\\\\\\\\\\\\\\\\\\\[" + str + "]\\\\\\\\\\\\\\\\\\\\\\\\");
			if (bgs.parse(str)) {
				System.out.println(bgs.getGroups());
				System.out.println(bgs.getRootNode());

				int count = 4;
				int[] rate = new int[] { 80, 50, 0, 0, 0 };
				System.out.println(bgs.createBallSequences(count, rate));
			}
		}
	}
}
