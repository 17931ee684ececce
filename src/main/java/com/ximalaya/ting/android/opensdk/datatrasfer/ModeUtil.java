/*
 * Maps live Schedule objects to their related Program, one at a time or by list. A null input
 * gives a null result. A list keeps its size and order.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import com.ximalaya.ting.android.opensdk.datatrasfer.dto.live.program.Program;
import com.ximalaya.ting.android.opensdk.datatrasfer.dto.live.schedules.Schedule;

import java.util.ArrayList;
import java.util.List;

public class ModeUtil {

	public static Program toProgram(Schedule schedule) {
		
		Program program = null;
		if (null == schedule) {
			
		} else {
			program = schedule.getmRelatedProgram();
		}
		return program;
	}
	
    public static List<Program> toProgramList(List<Schedule> schedulist) {

    	List<Program> programlist = null;
		if (null == schedulist) {
			
		} else {
			programlist = new ArrayList<Program>();
			// Each schedule, null or not, adds exactly one entry. For example, [s1, null] gives
			// [s1.getmRelatedProgram(), null].
			for (Schedule item : schedulist) {
				programlist.add(toProgram(item));
			}
		}
		return programlist;
	}

}
