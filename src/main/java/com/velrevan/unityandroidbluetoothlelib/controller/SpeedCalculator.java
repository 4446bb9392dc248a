package com.velrevan.unityandroidbluetoothlelib.controller;

public class SpeedCalculator {
    private static double g = 9.81; // m/s^2
    private static double C_d = 0.7; // Coefficient of drag (typical value for a cyclist)
    private static double rho = 1.29; // Air density in kg/m^3
    private static double A = 0.6; // Frontal area in m^2
    private static double C_rr = 0.004; // Rolling resistance coefficient (typical for road bikes)
    private static double dt = 1; // Time step for simulation (in seconds)

    /**
     * Advances speed by one second: v' = sqrt(v² + 2W/m), where W is pedal work minus the work of
     * drag, rolling resistance and gravity.
     */
    public static double calculateSpeed(double power, double speed, double totalMass, double slopePercent, double windDragCoefficient) {
        double air_resistance_force = 0.5 * C_d * A * rho * windDragCoefficient * Math.pow(speed, 2);

        //Convert slope percent to angle (radians)
        double slopeAngle = Math.atan(slopePercent / 100.0);

        //Calculate the rolling resistance force
        double rolling_resistance_force = C_rr * totalMass * g * Math.cos(slopeAngle);

        //Calculate the gravitational force along the slope
        double gravitational_force = totalMass * g * Math.sin(slopeAngle);

        //Calculate the total opposing force (air resistance, rolling resistance, and gravity)
        double opposing_force = air_resistance_force + rolling_resistance_force + gravitational_force;

        //Calculate the net work done by the cyclist (or stopping the bike) over the time step
        double net_work = 0;

        // When coasting, if resistance would absorb all kinetic energy (½mv²) within the step, the
        // bike stops at 0 instead of reversing.
        if (power == 0)//滑行
        {
            double opposingWork= opposing_force * speed * dt;

            //倒退
            if (opposingWork>= 0.5* totalMass * Math.pow(speed, 2))
            {
                return 0;
            }
            net_work = -opposing_force * speed * dt;
        }
        else
        {
            // 根据功率和阻力计算净功
            net_work = power * dt - opposing_force * speed * dt;
            // Clamped at 0 so the square root never gets a negative argument when power cannot
            // overcome resistance.
            return Math.sqrt(Math.max(Math.pow(speed, 2) + (2 * net_work) / totalMass, 0));
        }       
     
        // Here the opposing work is below ½mv², so the radicand stays positive.
        return Math.sqrt(Math.pow(speed, 2) + (2 * net_work) / totalMass);        
    }
}
