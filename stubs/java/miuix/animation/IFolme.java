// Stand-in for the Folme animation library (miuix.animation.IFolme): the animations of one view.
package miuix.animation;

public interface IFolme {
    ITouchStyle touch();
}
