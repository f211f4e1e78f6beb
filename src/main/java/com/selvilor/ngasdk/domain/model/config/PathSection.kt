/*
 * Builds a PathSection only through the companion create, which checks the inputs one by one and
 * returns the first failure found; otherwise it wraps the new section in Result.Success.
 */
package com.selvilor.ngasdk.domain.model.config

import com.selvilor.ngasdk.domain.misc.Error
import com.selvilor.ngasdk.domain.misc.Result

/** Path Section object which contains all the configuration settings
 * for a scope section
 */
internal class PathSection private constructor(

	val pathSectionName: String = "",
	val rAppId: String = "",
	val endpoints: EndPoints,
	val appProfile: String = "",
	val pinnedPublicKeys: List<Key>?,
	val actionReg: String = ""

)
{
	companion object{

		/**
		 * The first failing check ends creation, so a blank name hides a blank rAppId;
		 * pinnedPublicKeys is passed through unchecked and may be null.
		 */
		fun create(
			pathSectionName: String,
			rAppId: String,
			endpoints: EndPoints,
			appProfile: String,
			pinnedPublicKeys: List<Key>?,
			actionReg: String)
			: Result<PathSection> {



			if (pathSectionName.isBlank()) {
				return Result.Failure(Error.Malformed("path section name is blank"))
			}

			if (rAppId.isBlank()) {
				return Result.Failure(Error.Malformed(" raApId is required"))
			}

			// A non-null result from the endpoint check is returned unchanged, skipping the later
			// checks.
			validateEndPoints(endpoints)?.let { return it }

			if (appProfile.isBlank()) {
				return Result.Failure(Error.Malformed(" app Profile is required"))
			}

			if (actionReg.isBlank()) {
				return Result.Failure(Error.Malformed("policy is required"))
			}

			// With the constructor private, this is the only way to build a PathSection from
			// outside the class.
			return Result.Success(
				PathSection(
					pathSectionName,
					rAppId,
					endpoints,
					appProfile,
					pinnedPublicKeys,
					actionReg
				)
			)
		}
	}


}
