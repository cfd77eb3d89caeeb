/*
 * Enumerates four named generation modes; no logic is attached to them here.
 */
package renrenex;

public enum GenMode {
    DEFAULT, SIMPLIFIED, LINEAR, CIRCULAR
}
