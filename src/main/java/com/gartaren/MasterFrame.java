package main.java.com.gartaren;

/**
 * A rectangle in pixels: x and y may be moved, the size is fixed once made.
 */
public class MasterFrame {

	private float x;
	private float y;
	private int width;
	private int height;

	public MasterFrame(float x, float y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public float getRight() {
		return x + width;
	}

	public float getBottom() {
		return y + height;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}
}
