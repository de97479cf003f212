package zenlera.jhdl.apps.Viewers.Waves;

import zenlera.jhdl.base.Wire;

/**
 * A watched wire, its name and the format its values are shown in. In a format, each %b[*],
 * %d[*], %u[*] or %x[*] stands for all the bits of the value in binary, signed decimal, decimal
 * or hex; any other text is shown as it is.
 */
public class WavesWire {

	final String name;
	final Wire wire;
	private String format = "%x[*]";
	private int radix = 3;

	/**
	 * The index of the format in the toolbar's radix list.
	 */
	public int getRadix() {
		return radix;
	}

	void setFormat(String format, int radix) {
		this.format = format;
		this.radix = radix;
	}

	String format(long value) {
		StringBuffer text = new StringBuffer();
		int i = 0;
		while (i < format.length()) {
			String digits = format.charAt(i) == '%' && format.startsWith("[*]", i + 2)
					? digits(format.charAt(i + 1), value) : null;
			if (digits == null) {
				text.append(format.charAt(i++));
			} else {
				text.append(digits);
				i += 5;
			}
		}
		return text.toString();
	}

	/**
	 * Binary and hex show every bit, with leading zeros; null for an unknown radix.
	 */
	private String digits(char radix, long value) {
		int width = wire.getWidth();
		switch (radix) {
		case 'b':
			return pad(Long.toBinaryString(value), width);
		case 'd':
			return Long.toString(value << (64 - width) >> (64 - width));
		case 'u':
			return Long.toUnsignedString(value);
		case 'x':
			return pad(Long.toHexString(value), (width + 3) / 4);
		default:
			return null;
		}
	}

	private static String pad(String digits, int length) {
		while (digits.length() < length)
			digits = "0" + digits;
		return digits;
	}

	WavesWire(String name, Wire wire) {
		this.name = name;
		this.wire = wire;
	}
}
