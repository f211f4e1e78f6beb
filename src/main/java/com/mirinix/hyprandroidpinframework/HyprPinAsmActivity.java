/*
 * Adapts the shared ASM activity base to the PIN module. It supplies the PIN authenticator set,
 * the "Pin" database-name prefix and the ASM version built from the shorts 1 and 0.
 */
package com.mirinix.hyprandroidpinframework;

import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmActivity;
import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidpinframework.model.data.HyprAsmAuthenticators;

public final class HyprPinAsmActivity extends HyprBaseAsmActivity
	{
	@Override
	public final HyprBaseAsmAuthenticators getHyprAuthenticators()
		{
		// Each call builds a new HyprAsmAuthenticators, so callers never share one instance.
		return new HyprAsmAuthenticators();
		} // getHyprAuthenticators

	@Override
	public final String getAsmPreDbName()
		{
		return "Pin";
		} // getAsmPreDbName

	@Override
	public final Version getAsmVersion()
		{
		return new Version((short) 1, (short) 0);
		} // getAsmVersion
	} // HyprPinAsmActivity
