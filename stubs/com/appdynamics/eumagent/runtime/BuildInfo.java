// Stand-in for the monitoring agent's build marker: the flag the instrumented activity sets once.
package com.appdynamics.eumagent.runtime;

public final class BuildInfo {
    public static boolean appdynamicsGeneratedBuildId_486dec3b_d09e_4823_89a9_5ff67b84fc11;

    private BuildInfo() {
    }
}
