/* Stand-in for Cling 2.1 (org.fourthline.cling.controlpoint.ControlPoint): searches the network for devices, through the served UPnP library (org.jupnp). */
package org.fourthline.cling.controlpoint;

public class ControlPoint {
    private final org.jupnp.controlpoint.ControlPoint controlPoint;

    public ControlPoint(org.jupnp.controlpoint.ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
    }

    public void search() {
        controlPoint.search();
    }
}
