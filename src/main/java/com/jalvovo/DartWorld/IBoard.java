/*
 * Declares a single operation that takes a rotation angle as float.
 */
package com.jalvovo.DartWorld;

public interface IBoard {
		public void UpdateRotate(float rotate);
}
