/*
 * Tracks one craps table: the two dice and their total, the come-out (0) or point (2) phase, the
 * current point, and a list of bets keyed by integer type. placeBet checks isBetAllowed against
 * the current phase and the cap from getLimit. It then adds the amount to an existing bet of that
 * type or appends a new one. After rollDice, updatePhase switches phases and passes a newly set
 * point to every bet in the list.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

public final class CrapsRules
{
	public int die1 = 0;
	public int die2 = 0;
	public int diceTotal = 0;

	public int phase = 0; // 0: come-out;  2: point

	public int point = -1;
	/**
	 * Holds 6 while no point is set; otherwise 0 to 5 for points 4, 5, 6, 8, 9 and 10.
	 */
	public int pointIndex = 6;

	public Vector bets = null;

	private int oddsMultiple = 2;
	private int layOddsMultiple = 2;

	public int tableLimit = 0;

	public boolean autoRoll = false;

	public int rollCount = 0;
	/**
	 * Read only when autoRoll is true, indexed by rollCount; from the sixth roll on, the random
	 * dice are kept.
	 */
	public int[][] presetRolls = { { 6, 6 }, { 5, 1 }, { 6, 6 }, { 5, 3 }, { 6, 6 } };

	// the random generator to use (same instance for each table)
	private static Random rng = null;

	public CrapsRules()
	{
		// initialize member variables
		bets = new Vector();
	}

	// ---------------------------------------------------------------------
	// ---------------------------------------------------------------------
	// interface methods
	// ---------------------------------------------------------------------
	// ---------------------------------------------------------------------

	public final void reset()
	{
		// tableLimit, autoRoll and the odds multiples survive a reset.
		bets.removeAllElements();
		die1 = die2 = diceTotal = 0;
		point = -1;
		pointIndex = 6;
		phase = 0;
		rollCount = 0;
	}

	public final int getLimit( int betType )
	{
		int betAmount = 0;

		// Types 13 to 18 pair with 7 to 12, and 25 to 30 with 19 to 24, so type 15 is capped by
		// the amount on type 9.
		if ( betType >= 13 && betType <= 18 )
		{
			// limited by the related bet: bet amount * odds multiple
			if ( ( betAmount = amountOn( 7 + ( betType - 13 ) ) ) == 0 ) return 0;
			// For example, 10 on type 7 with a multiple of 2 caps type 13 at 20.
			return betAmount * oddsMultiple;
		}
		else if ( betType >= 25 && betType <= 30 )
		{
			// limited by the related bet: bet amount * odds multiple
			if ( ( betAmount = amountOn( 19 + ( betType - 25 ) ) ) == 0 ) return 0;
			return betAmount * layOddsMultiple;
		}
		else if ( betType == 1 )
		{
			if ( ( betAmount = amountOn( 0 ) ) == 0 ) return 0;
			return betAmount * oddsMultiple;
		}
		else if ( betType == 3 )
		{
			if ( ( betAmount = amountOn( 2 ) ) == 0 ) return 0;
			return betAmount * layOddsMultiple;
		}
		// tableLimit starts at 0, so until it is set any positive bet of another type fails the
		// limit check.
		return tableLimit;
	}

	private boolean addBet( CrapsBet aBet )
	{
		CrapsBet currentBet = null;

		// check for validity before placing a bet
		if ( canPlaceBet( aBet ) )
		{
			for ( int i = 0; i < bets.size(); i++ )
			{
				currentBet = (CrapsBet) bets.elementAt( i );
				// Merging into the first bet of the same type keeps at most one entry per type in
				// the list when bets arrive through this method.
				if ( currentBet.type == aBet.type )
				{
					// the bet was added to the total
					currentBet.amount += aBet.amount;
					bets.setElementAt( currentBet, i );
					return true;
				}
			}

			// this type is not entered, create it
			bets.addElement( aBet );
			System.out.println( "Placed bet: " + aBet.toString() );
			return true;
		}

		// invalid bet
		System.out.println( "Unable to place bet: " + aBet.toString() );
		return false;
	}

	public final boolean placeBet( int betType, int betAmount, int subType )
	{
		return addBet( new CrapsBet( betType, betAmount, subType ) );
	}

	public final void rollDice()
	{
		die1 = randomInt( 6 ) + 1;
		die2 = randomInt( 6 ) + 1;

		// The random dice are drawn first and then replaced by the preset pair when one remains;
		// rollCount only advances in autoRoll mode.
		if ( autoRoll )
		{
			if ( rollCount < presetRolls.length )
			{
				die1 = presetRolls[ rollCount ][ 0 ];
				die2 = presetRolls[ rollCount ][ 1 ];
			}
			rollCount++;
		}

		diceTotal = die1 + die2;
	}

	public final void updatePhase()
	{
		if ( phase == 0 )
		{
			// Craps or a natural on the come-out leaves the phase at 0 with no point, so only 4,
			// 5, 6, 8, 9 or 10 reach the point assignment.
			if ( diceTotal == 2 || diceTotal == 3 ) return; // craps
			if ( diceTotal == 12 ) return; // craps
			if ( diceTotal == 7 ) return; // natural
			if ( diceTotal == 11 ) return; // natural

			point = diceTotal;

			switch ( point )
			{
			case 4:
				pointIndex = 0;
				break;
			case 5:
				pointIndex = 1;
				break;
			case 6:
				pointIndex = 2;
				break;
			case 8:
				pointIndex = 3;
				break;
			case 9:
				pointIndex = 4;
				break;
			case 10:
				pointIndex = 5;
				break;
			}

			for ( int i = 0; i < bets.size(); i++ )
			{
				( (CrapsBet) bets.elementAt( i ) ).establishPoint( point );
			}

			phase = 2;
		}
		else if ( phase == 2 )
		{
			// Hitting the point or rolling a seven ends the round and restores the no-point
			// values.
			if ( diceTotal == point || diceTotal == 7 )
			{
				phase = 0;
				point = -1;
				pointIndex = 6;
			}
		}
	}

	public final boolean exceedsLimit( int betType, int amount )
	{
		// Uses the same test as the first check in isBetAllowed.
		if ( ( amountOn( betType ) + amount ) > getLimit( betType ) ) return true;
		return false;
	}

	private boolean canPlaceBet( CrapsBet aBet )
	{
		return isBetAllowed( aBet.type, aBet.amount );
	}

	public final boolean isBetAllowed( int betType, int betAmount )
	{
		// check if the total is allowed
		if ( ( amountOn( betType ) + betAmount ) > getLimit( betType ) ) return false;

		// these bets are always allowed
		if ( betType == 57 || betType == 58 || betType == 59 || betType == 60 || betType == 61 || betType == 62 || betType == 63 || betType == 64
				|| betType == 65 || betType == 66 || betType == 4 ) return true;

		// these bet groups are always allowed
		for ( int i = 0; i < 6; i++ )
		{
			// Together these loops accept every type from 33 to 56 in either phase, once the
			// amount is under the limit.
			if ( betType == 45 + i ) return true;

			if ( betType == 33 + i ) return true;

			if ( betType == 39 + i ) return true;

			if ( betType == 51 + i ) return true;
		}

		// bets limited by the amount on a related bet
		for ( int i = 0; i < 6; i++ )
		{
			if ( betType == 13 + i )
			{
				// With no related bet, getLimit already returned 0, so a positive amount was
				// refused before this point.
				if ( indexOfBet( 7 + i ) >= 0 )
				{
					if ( ( amountOn( 13 + i ) + betAmount ) <= ( amountOn( 7 + i ) * oddsMultiple ) ) return true;
					return false;
				}
			}

			if ( betType == 25 + i )
			{
				if ( indexOfBet( 19 + i ) >= 0 )
				{
					if ( ( amountOn( 25 + i ) + betAmount ) <= ( amountOn( 19 + i ) * layOddsMultiple ) ) return true;
					return false;
				}
			}
		}

		// main checks
		if ( phase == 0 ) // come-out
		{
			// Types 0 and 2 are accepted only on the come-out, and 5, 6, 31 and 32 only while a
			// point is set.
			if ( betType == 0 ) return true;

			if ( betType == 2 ) return true;
		}
		else if ( phase == 2 ) // point
		{
			if ( betType == 5 ) return true;

			if ( betType == 6 ) return true;

			if ( betType == 31 ) return true;

			if ( betType == 32 ) return true;

			// limited by the amount on bet 0
			if ( betType == 1 )
			{
				if ( indexOfBet( 0 ) >= 0 )
				{
					if ( ( amountOn( 1 ) + betAmount ) <= ( amountOn( 0 ) * oddsMultiple ) ) return true;
					return false;
				}
			}

			// limited by the amount on bet 2
			if ( betType == 3 )
			{
				if ( indexOfBet( 2 ) >= 0 )
				{
					if ( ( amountOn( 3 ) + betAmount ) <= ( amountOn( 2 ) * layOddsMultiple ) ) return true;
					return false;
				}
			}
		}

		// Anything unmatched, including types 1 and 3 during the come-out, is refused.
		return false;
	}

	private int indexOfBet( int betType )
	{
		for ( int i = 0; i < bets.size(); i++ )
		{
			if ( ( (CrapsBet) bets.elementAt( i ) ).type == betType ) return i;
		}
		return -1;
	}

	public final void removeBets( int betType )
	{
		// remove all bets of this type
		for ( int i = 0; i < bets.size(); i++ )
		{
			if ( ( (CrapsBet) bets.elementAt( i ) ).type == betType )
			{
				bets.removeElementAt( i );
				// Steps back so the element that shifted into slot i is also checked.
				i--;
			}
		}
	}

	private int amountOn( int betType )
	{
		for ( int i = 0; i < bets.size(); i++ )
		{
			// Returns 0 when no bet of the type exists, which makes getLimit return 0 for the odds
			// types.
			if ( ( (CrapsBet) bets.elementAt( i ) ).type == betType ) return ( (CrapsBet) bets.elementAt( i ) ).amount;
		}
		return 0;
	}

	public final CrapsBet getBet( int betType )
	{
		for ( int i = 0; i < bets.size(); i++ )
		{
			// Returns the stored object itself, or null when no bet of that type is placed.
			if ( ( (CrapsBet) bets.elementAt( i ) ).type == betType ) return (CrapsBet) bets.elementAt( i );
		}
		return null;
	}

	private static int randomInt( int max )
	{
		if ( rng == null )
		{
			rng = new Random();
		}
		// The remainder can be negative, from -(max-1) to max-1; abs folds it into 0 to max-1, so
		// -13 % 6 = -1 gives 1.
		return Math.abs( rng.nextInt() % max );
	}

	public final String toString()
	{
		return "";
	}
}
