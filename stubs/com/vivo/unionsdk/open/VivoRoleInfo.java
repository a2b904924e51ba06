// Stand-in for the vivo union SDK (not served): the role reported after login.
package com.vivo.unionsdk.open;

public class VivoRoleInfo {
    /**
     * This stub keeps none of these values.
     */
    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serviceAreaId, String serviceAreaName) {
    }
}
