/*
 * Drawing tools the board can select, from lines and outlines to filled shapes and text.
 */
package fennevio.apps.screen.ui;

enum ShapeType {
	Line, Circle, Rectangle, FilledRectangle, FilledCircle, StrokeText, Text
}
