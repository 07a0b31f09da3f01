/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.dorridex.mytour.Activity.Life.image;

class EmptyImageMarker {
}
