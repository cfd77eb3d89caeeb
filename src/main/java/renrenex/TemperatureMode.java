/*
 * One-method contract, so a lambda or method reference can serve as a mode.
 */
package renrenex;

public interface TemperatureMode {
    double calculate(TemperatureContext context);
}
