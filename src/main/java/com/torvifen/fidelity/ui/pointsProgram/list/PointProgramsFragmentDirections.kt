/*
 * Builds the directions from the points program list to one program's detail, passing the program
 * id as a Long under 'pointsProgramId'.
 */
package com.torvifen.fidelity.ui.pointsProgram.list

import androidx.core.os.bundleOf
import com.torvifen.fidelity.R
import com.torvifen.fidelity.navigator.ArgumentNavDirections

object PointProgramsFragmentDirections {
    fun actionPointProgramsFragmentToPointsProgramDetailFragment(pointsProgramId: Long) = ArgumentNavDirections(R.id.action_point_programs_to_points_program_detail, bundleOf("pointsProgramId" to pointsProgramId))
}
