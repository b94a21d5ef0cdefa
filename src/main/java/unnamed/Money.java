package unnamed;

/**
 * An amount of money in dollars and cents.
 */

public final class Money
{

	public int dollars = 0;

	public int cents = 0;

	public long totalCents = 0;

	public Money(int d, int c)
	{
		dollars = d;
		cents = c;
		normalize();
	}

	/**
	 * Adds the given Money value to this one.
	 */
	public final void add(Money val)
	{
		add(val.dollars, val.cents);

	}

	/**
	 * Adds given dollars and cents to this object.
	 */
	public final void add(int d, int c)
	{
		dollars += d;
		cents += c;
		normalize();
	}

	/**
	 * Normalize this object as per customary numerical format.
	 */
	private void normalize()
	{
		// Borrows from dollars: (5, -30) becomes 4 dollars 70 cents. A whole-dollar borrow such as
		// (5, -100) leaves cents at 100, which the next block turns into 4.00.
		if (cents < 0)
		{
			int absCents = Math.abs(cents);
			dollars--;
			dollars -= (absCents / 100);
			cents = 100 - (absCents % 100);
		}
		if(cents >= 100)
		{
			dollars += cents/100;
			cents = cents%100;
		}

		// 100L keeps the product in long, so large dollar values do not overflow int.
		totalCents = (dollars*100L)+cents;

	}
	/**
	 * Subtracts the given Money value from this one.
	 */
	public final void subtract(Money val)
	{
		subtract(val.dollars, val.cents);

	}

	/**
	 * Subtracts the given dollars and cents from this object.
	 */
	public final void subtract(int d, int c)
	{
		dollars -= d;
		cents -= c;
		normalize();
	}

	/**
	 * Returns this object as a String, in customary numerical format.
	 */
	public final String toString()
	{
		// Negative amounts keep positive cents: -2.30 is held as -3 dollars 70 cents and printed
		// as "-" + 2.30.
		if (dollars < 0 && cents > 0)
			return "-" + new Money(-dollars - 1, 100 - cents);
		String str = dollars + ".";
		if(cents == 0)
			str += "00";
		else if(cents < 10)
			str += "0" + cents;
		else
			str += cents;
		return str;
	}
}
