// Stand-in for the Folme animation library (miuix.animation.base.AnimConfig): animation options (none are read).
package miuix.animation.base;

public class AnimConfig {
}
