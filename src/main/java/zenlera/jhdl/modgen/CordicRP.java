/*
 * Models a CORDIC datapath of width gw twice over: as a netlist of stages and as a bit-exact
 * software reference. Rotation steers z toward zero and vectoring steers y toward zero, and the
 * unified form picks one per sample through vec. The constructor checks its arguments and binds
 * the interface parameters. It then wires an optional input quarter-turn stage, a chain of
 * num_iter StageRP micro-rotation cells and an optional output correction stage, with a register
 * rank after every pipe_depth stages. The static compute() gives the result for one set of inputs;
 * propagate() drives it straight to the outputs when pipe_depth is 0, while clock() pushes it
 * through the results shift register, whose length matches the number of registered stages.
 * getAngle() supplies the per-iteration constants scaled to gw, shared by the simulation and the
 * constant generators in the netlist.
 */
package zenlera.jhdl.modgen;

import zenlera.jhdl.Logic.Logic;
import zenlera.jhdl.base.Cell;
import zenlera.jhdl.base.CellInterface;
import zenlera.jhdl.base.Node;
import zenlera.jhdl.base.Wire;

public class CordicRP extends Logic
{
	/**
	 * All data ports share the width gw; clk_en and vec are optional, and the constructor removes
	 * their ports when they are not supplied.
	 */
	public static CellInterface cell_interface[] = {
     param("cordicmode", INTEGER),
     param("angletype", INTEGER),
     param("pipe_depth", INTEGER),
     param("num_iter", INTEGER),
     param("init_rots", BOOLEAN),
     param("small_ir", BOOLEAN),
     param("gw", INTEGER),
     in("clk_en", 1),
     in("xin", "gw"),
     in("yin", "gw"),
     in("zin", "gw"),
     in("vec",1),
     out("xout", "gw"),
     out("yout", "gw"),
     out("zout", "gw")
	};

	/**
	 * The constructor validates the mode with a range check, so these codes must stay contiguous
	 * from UNIFIED to VECTOR; compute() handles UNIFIED by testing v instead of the mode.
	 */
	public static final int UNIFIED = 1;
	public static final int ROTATIONAL = 2;
	public static final int VECTOR = 3;

	/**
	 * These codes choose the table in getAngle() and are range-checked as one contiguous block;
	 * DEGREE and RADIAN share every branch in compute() and in the constructor, while FRACTION is
	 * handled by direct bit tests.
	 */
	public static final int FRACTION = 0;
	public static final int DEGREE = 1;
	public static final int RADIAN = 2;

	/**
	 * Port handles returned by connect(); clk_en_p and vec_p stay null when those inputs were not
	 * supplied, and the simulation methods then use an enable of 1 and v = -1.
	 */
	Wire clk_en_p,vec_p;
	Wire xin_p,yin_p,zin_p;
	Wire xout_p,yout_p,zout_p;

	/**
	 * Copies of constructor arguments, passed unchanged to compute() by propagate() and clock().
	 */
	boolean init_rt,small_rot;
	int wid;
	/**
	 * Number of register ranks: the ceiling of tot_stages / pipe_depth, or 1 when combinational;
	 * it is also the length of results.
	 */
	int tot_regs;
	int angtype,num_it,cordmode;
	/**
	 * results[k] holds {x, y, z} for one rank; clock() shifts toward index 0 and the outputs show
	 * results[0], so a value written at the last index reaches the outputs after tot_regs - 1
	 * further enabled clocks.
	 */
	int[][] results;

	protected boolean defaultSimulationModelIsBehavioral() {
		return false;
	}

	public boolean cellInterfaceDeterminesUniqueNetlistStructure() {
    return true;
	}

	// reset registers
	public void reset() {
		for (int i = 0; i < tot_regs; i++) {
			results[i][0] = 0;
			results[i][1] = 0;
			results[i][2] = 0;
		}

		xout_p.put(this, results[0][0]);
		yout_p.put(this, results[0][1]);
		zout_p.put(this, results[0][2]);
	}

	/**
	 * Sign-extends the inputs to width, optionally pre-rotates them by a quadrant, runs
	 * num_iterations shift-and-add steps with wrap to width after each, undoes the pre-rotation
	 * and returns a new {x, y, z} array. v is 1 for vectoring and 0 for rotation in unified mode;
	 * with any other v in unified mode neither loop runs and only the pre- and post-steps apply.
	 */
	public static int[] compute(int width,int num_iterations,int cordicmode,int angletype,
	                            boolean init_rot,boolean small_rt, int x,int y,int z,int v) {
		int quadrant=0;
		int xcarry, ycarry;

		// sign extend x/y/z
		x = x << (32-width) >> (32-width);
		y = y << (32-width) >> (32-width);
		z = z << (32-width) >> (32-width);

		// Fixed modes ignore the caller's v: -1 makes every v == 0 and v == 1 test fail, so only
		// the mode tests choose the branches below.
		if ((cordicmode==ROTATIONAL) || (cordicmode==VECTOR)) v = -1;

		if (init_rot) {
  		// Rotation pre-step, taken in ROTATIONAL mode or in unified mode with v = 0, but only when
  		// small initial rotations are off.
  		if (((cordicmode==ROTATIONAL) || (v==0)) && !small_rt) {
  			// Rotation without small initial rotations: make sure Z is canonical

  		  switch (angletype) {
  		  	case FRACTION:
  					// If z[width-2] differs from the sign bit, z is beyond 90 degrees, so adjust
  					if (   ( ((z & (1 << (width-2))) > 0) && ((z & (1 << (width-1))) ==0) )
  						||
  						   ( ((z & (1 << (width-2))) ==0) && ((z & (1 << (width-1))) !=0) )) {
  						x = -x;
  					}
  					// The mask sets every bit from width-1 through 31, copying z[width-2] into the
  					// sign; with width 8, z = 0x40 becomes 0xFFFFFFC0, which is -64.
  					int mask = 0;
  					if ((z & (1 << (width-2))) > 0) {
  						// z[width-2] set, make sign bit negative
  						for (int i=0;i<32;i++) {
  							if (i > (width-2)) {
  								mask |= (1 << i);
  							}
  						}
  						z |= mask;
  					} else {
  						// z[width-2] clear, make sign bit positive
  						z = (z << (32-width+1)) >>> (32-width+1);
  					}

  					break;
  				case DEGREE:
  				case RADIAN:
  					// getAngle(0, ...) is the threshold here: a z beyond it in either direction is
  					// pulled back by that amount, and the quadrant is recorded so the final stage
  					// can swap x and y.
  					if (z > getAngle(0,angletype,width)) {
              // z between 90-180, subtract 90
              z -= getAngle(0,angletype,width);
              quadrant = 2;
            }
            if (z < -getAngle(0,angletype,width)) {
              // z between -90 - -180, add 90
              z += getAngle(0,angletype,width);
              quadrant = 3;
            }
            // unrotate now, will rotate later
            z = z << 1;
  					break;
  			}


  		} else {
  			// Vector pre-step, also taken whenever small rotations are on. A negative x is moved
  			// to the right half-plane by negating both x and y, and the quadrant records whether y
  			// was negative (3) or not (2).
  			if ((cordicmode==VECTOR) || (v==1)) {
  				// vector mode: move quadrants 2 and 3 to the right half-plane
  				if (x < 0) {
  					// quadrant 2 or 3
  					if (y < 0) quadrant = 3;
  					else       quadrant = 2;

  					x = -x;
  					y = -y;
  				}
  			}
  		}
		}

    // The temporaries hold the wrapped values of the previous iteration, so each new x and y are
    // computed from the old pair and never from a half-updated one.
    int xtemp=x,ytemp=y,ztemp=z;
    xcarry = 0; ycarry = 0;

		// Vectoring drives y toward zero: d is chosen against the sign of y, and z accumulates the
		// step angles with the opposite sign.
		if ((v == 1) || (cordicmode == VECTOR)) {
			for (int i=0;i<num_iterations;i++) {
				// pick +/- and rotate
				int d;
				if (ytemp >= 0) d = -1;
				else			    d = 1;

				// calculate carry
				if (i > 0) {
					if (((ytemp >> (i-1)) & 1) == 1) ycarry = 1;
					else                             ycarry = 0;
					if (((xtemp >> (i-1)) & 1) == 1) xcarry = 1;
					else														 xcarry = 0;
				}

				if (d==1) {
					x = xtemp - (ytemp >> i) - ycarry;
					y = ytemp + (xtemp >> i) + xcarry;
					z = ztemp - getAngle(i,angletype,width);
				} else {
					x = xtemp + (ytemp >> i) + ycarry;
					y = ytemp - (xtemp >> i) - xcarry;
					z = ztemp + getAngle(i,angletype,width);
				}

			  // Correct for wordwidth and sign extend
		    xtemp = (x << (32-width)) >> (32-width);
		    ytemp = (y << (32-width)) >> (32-width);
		    ztemp = (z << (32-width)) >> (32-width);
			}
		} else if ((v == 0) || (cordicmode == ROTATIONAL)) {
			// Rotation drives z toward zero: d follows the sign of z, and the step angle is taken
			// away from or added to z with the matching sign.
			for (int i=0;i<num_iterations;i++) {
				// pick +/- and rotate
				int d;
				if (ztemp >= 0) d = 1;
				else			    d = -1;

				// calculate carry
				if (i > 0) {
					// Same round-to-nearest carry as in the vectoring loop.
					if (((ytemp >> (i-1)) & 1) == 1) ycarry = 1;
					else                             ycarry = 0;
					if (((xtemp >> (i-1)) & 1) == 1) xcarry = 1;
					else 														 xcarry = 0;
				}

				if (d==1) {
					x = xtemp - (ytemp >> i) - ycarry;
					y = ytemp + (xtemp >> i) + xcarry;
					z = ztemp - getAngle(i,angletype,width);
				} else {
					x = xtemp + (ytemp >> i) + ycarry;
					y = ytemp - (xtemp >> i) - xcarry;
					z = ztemp + getAngle(i,angletype,width);
				}

				// Correct for wordwidth and sign extend
		    xtemp = (x << (32-width)) >> (32-width);
		    ytemp = (y << (32-width)) >> (32-width);
		    ztemp = (z << (32-width)) >> (32-width);
			}
		}

		// Final Rotation stage
		x = xtemp;
		y = ytemp;
		z = ztemp;

		if (init_rot) {
  		if (((cordicmode==ROTATIONAL) || (v==0)) && !small_rt) {
  				// Rotate X,Y by 90*Quadrant
  				int xtmp;
  				// Undoes the rotation pre-step: quadrant 2 maps (x, y) to (-y, x) and quadrant 3
  				// maps it to (y, -x), while quadrant 0 leaves both. FRACTION never sets a quadrant
  				// here, because it negated x up front instead.
  				if (quadrant == 2) {
  					// X = -Y0
  					// Y = X0
  					xtmp=-y;
  					y = x;
  					x = xtmp;
  				} else if (quadrant == 3) {
  					// X = Y0
  					// Y = -X0
  					xtmp=y;
  					y = -x;
  					x = xtmp;
  				}
  		} else {
  	  	if ((cordicmode==VECTOR) || (v==1)) {
  	  		// vector mode
  	  		if (small_rt) {
  	  			// With small rotations, x is negated back whenever the pre-step negated the
  	  			// inputs; y and z stay as the iterations left them.
  	  			if (quadrant > 0) x = -x;
  	  		} else {
    	  		switch (angletype) {
  	  		  	case FRACTION:
  							// Shift quadrants 2/3 by 90 degrees
  							if (quadrant >= 2) {
  								// Moves the angle by half the word range: a negative z has its
  								// bits from width-1 up cleared, and a non-negative z gets bit
  								// width-1 set and is sign-extended. With width 8, z = 32 becomes
  								// -96 and z = -32 becomes 96.
  								if (z < 0) {
  									// z negative, clear sign bit
  									z = (z << (32-width+1)) >>> (32-width+1);
  								} else {
  									// z positive, make sign bit negative
  									z = (z | (1 << (width-1))) << (32-width) >> (32-width);
  								}
  							}
  							break;
  						case DEGREE:
  						case RADIAN:
                // z is halved with an arithmetic shift; then the 180 entry is added in quadrant 2
                // (y was non-negative) or subtracted in quadrant 3.
                z = z >> 1;
                if (quadrant == 2) {
                  z += getAngle(180,angletype,width);
                } else if (quadrant == 3) {
                  z -= getAngle(180,angletype,width);
                }
  							break;
  		  	}
  	  		} // for small rt
  	  	} // for vector mode
  		}
		}


		// sign extend x/y/z
		x = x << (32-width) >> (32-width);
		y = y << (32-width) >> (32-width);
		z = z << (32-width) >> (32-width);

		int[] result = new int[3];
		result[0]=x;
		result[1]=y;
		result[2]=z;
		return result;
	}


  /**
   * Combinational simulation path, active only when pipe_depth is 0. The constructor rejects
   * clk_en without registers, so ce is 1 here in practice; if it were not, new_result would keep
   * its zeros and zeros would be driven.
   */
  public void propagate() {
  	int[] new_result = new int[3];

  	int x   = xin_p.get(this);
  	int y   = yin_p.get(this);
  	int z   = zin_p.get(this);

  	int v,ce;

  	if (vec_p != null) v = vec_p.get(this);
  	else v = -1;

  	if (clk_en_p != null) ce = clk_en_p.get(this);
  	else ce = 1;

		// compute() sign-extends again; repeating it leaves the values unchanged.
		x = x << (32-wid) >> (32-wid);
		y = y << (32-wid) >> (32-wid);
		z = z << (32-wid) >> (32-wid);

  	if (ce==1) {
    	new_result = compute(wid,num_it,cordmode,angtype,init_rt,small_rot,x,y,z,v);
  	}

  	xout_p.put(this, new_result[0]);
  	yout_p.put(this, new_result[1]);
  	zout_p.put(this, new_result[2]);
  }

	/**
	 * Registered simulation path, active only when pipe_depth > 0. It reads the current inputs,
	 * computes the full result at once and, when enabled, shifts it into the rank chain; with
	 * clk_en low nothing moves and the outputs hold their values.
	 */
	public void clock() {
		int[] new_result = new int[3];

  	int x   = xin_p.get(this);
  	int y   = yin_p.get(this);
  	int z   = zin_p.get(this);

 		int v,ce;

 		if (vec_p != null) v = vec_p.get(this);
  	else v = -1;

  	if (clk_en_p != null) ce = clk_en_p.get(this);
  	else ce = 1;

		x = x << (32-wid) >> (32-wid);
		y = y << (32-wid) >> (32-wid);
		z = z << (32-wid) >> (32-wid);

		if (ce==1) {
  		new_result = compute(wid,num_it,cordmode,angtype,init_rt,small_rot,x,y,z,v);

			// shift outputs
			for (int i=1;i<tot_regs;i++) {
				results[i-1][0] = results[i][0];
				results[i-1][1] = results[i][1];
				results[i-1][2] = results[i][2];
			}

			// add new result
			results[(tot_regs-1)] = new_result;
		}

  	// The outputs always show the oldest rank, whether or not this clock was enabled.
  	xout_p.put(this, results[0][0]);
  	yout_p.put(this, results[0][1]);
  	zout_p.put(this, results[0][2]);
	}


  /**
   * Unchecked exception for rejected constructor arguments; it keeps the cell that raised it along
   * with the message.
   */
  private static class CordicException extends RuntimeException {
  	private final CordicRP owner;

  	public CordicException(CordicRP rp,String gripe) {
  		super(gripe);
  		this.owner = rp;
  	}
  }

  /**
   * Looks up a 32-bit constant for iteration 0 to 31 in the table of the chosen angle type, plus
   * an entry for 180 in DEGREE and RADIAN, and scales it to width bits. An iteration or angle type
   * without an entry leaves 0.
   */
  private static int getAngle(int iteration, int angletype,int width) {
  	int hex_angle=0;

  	switch (angletype) {
  		case DEGREE:
	  		switch (iteration) {
	  			case 0: hex_angle = 754974720; break;
	  			case 1: hex_angle = 445687601; break;
	  			case 2: hex_angle = 235489088; break;
	  			case 3: hex_angle = 119537938; break;
	  			case 4: hex_angle = 60000934; break;
	  			case 5: hex_angle = 30029716; break;
	  			case 6: hex_angle = 15018522; break;
	  			case 7: hex_angle = 7509719; break;
	  			case 8: hex_angle = 3754917; break;
	  			case 9: hex_angle = 1877465; break;
	  			case 10: hex_angle = 938733; break;
	  			case 11: hex_angle = 469366; break;
	  			case 12: hex_angle = 234683; break;
	  			case 13: hex_angle = 117341; break;
	  			case 14: hex_angle = 58670; break;
	  			case 15: hex_angle = 29335; break;
	  			case 16: hex_angle = 14667; break;
	  			case 17: hex_angle = 7333; break;
	  			case 18: hex_angle = 3666; break;
	  			case 19: hex_angle = 1833; break;
	  			case 20: hex_angle = 916; break;
	  			case 21: hex_angle = 458; break;
	  			case 22: hex_angle = 229; break;
	  			case 23: hex_angle = 114; break;
	  			case 24: hex_angle = 57; break;
	  			case 25: hex_angle = 28; break;
	  			case 26: hex_angle = 14; break;
	  			case 27: hex_angle = 7; break;
	  			case 28: hex_angle = 3; break;
	  			case 29: hex_angle = 1; break;
	  			case 30: hex_angle = 0; break;
	  			case 31: hex_angle = 0; break;

	  			case 180: hex_angle = 1509949440; break;
	  		}
  			break;
  		case RADIAN:
	  		switch (iteration) {
	  			case 0: hex_angle = 843314856; break;
	  			case 1: hex_angle = 497837829; break;
	  			case 2: hex_angle = 263043836; break;
	  			case 3: hex_angle = 133525158; break;
	  			case 4: hex_angle = 67021686; break;
	  			case 5: hex_angle = 33543515; break;
	  			case 6: hex_angle = 16775850; break;
	  			case 7: hex_angle = 8388437; break;
	  			case 8: hex_angle = 4194282; break;
	  			case 9: hex_angle = 2097149; break;
	  			case 10: hex_angle = 1048575; break;
	  			case 11: hex_angle = 524287; break;
	  			case 12: hex_angle = 262143; break;
	  			case 13: hex_angle = 131071; break;
	  			case 14: hex_angle = 65535; break;
	  			case 15: hex_angle = 32767; break;
	  			case 16: hex_angle = 16383; break;
	  			case 17: hex_angle = 8191; break;
	  			case 18: hex_angle = 4095; break;
	  			case 19: hex_angle = 2047; break;
	  			case 20: hex_angle = 1023; break;
	  			case 21: hex_angle = 511; break;
	  			case 22: hex_angle = 255; break;
	  			case 23: hex_angle = 127; break;
	  			case 24: hex_angle = 63; break;
	  			case 25: hex_angle = 31; break;
	  			case 26: hex_angle = 15; break;
	  			case 27: hex_angle = 8; break;
	  			case 28: hex_angle = 4; break;
	  			case 29: hex_angle = 2; break;
	  			case 30: hex_angle = 1; break;
	  			case 31: hex_angle = 0; break;

	  			case 180: hex_angle = 1686629713; break;
	  		}
  			break;
  		case FRACTION:
  			switch (iteration) {
  				case 0: hex_angle = 536870912; break;
  				case 1: hex_angle = 316933405; break;
  				case 2: hex_angle = 167458907; break;
  				case 3: hex_angle = 85004756; break;
  				case 4: hex_angle = 42667331; break;
  				case 5: hex_angle = 21354465; break;
  				case 6: hex_angle = 10679838; break;
  				case 7: hex_angle = 5340245; break;
  				case 8: hex_angle = 2670163; break;
  			  case 9: hex_angle = 1335086; break;
  			  case 10: hex_angle = 667544; break;
  			  case 11: hex_angle = 333772; break;
  			  case 12: hex_angle = 166886; break;
  			  case 13: hex_angle = 83443; break;
  			  case 14: hex_angle = 41721; break;
  			  case 15: hex_angle = 20860; break;
  			  case 16: hex_angle = 10430; break;
  			  case 17: hex_angle = 5215; break;
  			  case 18: hex_angle = 2607; break;
  			  case 19: hex_angle = 1303; break;
  			  case 20: hex_angle = 651; break;
  			  case 21: hex_angle = 325; break;
  			  case 22: hex_angle = 162; break;
  			  case 23: hex_angle = 81; break;
  			  case 24: hex_angle = 40; break;
  			  case 25: hex_angle = 20; break;
  			  case 26: hex_angle = 10; break;
  			  case 27: hex_angle = 5; break;
  			  case 28: hex_angle = 2; break;
  			  case 29: hex_angle = 1; break;
  			  case 30: hex_angle = 0; break;
  			  case 31: hex_angle = 0; break;
  			}
  			break;
  	}

  	// scale to the word width, rounding the last bit
  	if (width < 32) {
			// Shifting by 32 - width - 1 keeps one extra low bit, which decides the rounding. With
			// width 30 the shift is 1: 7 becomes 3, whose low bit is set, giving 1 + 1 = 2 where
			// truncation would give 1. At width 32 the constant is returned unscaled.
			hex_angle = hex_angle >>> (32-width-1);
			if ((hex_angle & 1) == 1) {
				hex_angle = hex_angle >>> 1;
				hex_angle++;
			} else {
				hex_angle = hex_angle >>> 1;
			}
  	}

  	return hex_angle;
  }

  public CordicRP(Node parent,int cordicmode,int angletype,
  		            int pipe_depth,int num_iter,boolean init_rots,boolean small_ir,
  		            Wire clk_en,Wire xin,Wire yin,Wire zin, Wire vec,
  		            Wire xout,Wire yout,Wire zout)
  {
  	super(parent);
    // The width comes from xin, and every other data wire must match it; the checks below run
    // after super(parent), so the cell already exists when an argument is rejected.
    int width = xin.getWidth();
    int num_stages = 0;
    int first_stages = 0;

    // small_ir only changes how the initial rotations are done, so it needs init_rots.
    if (small_ir && !init_rots) {
    	throw new CordicException(this,"small_ir undefined if init_rots = false");
    }

    if ((cordicmode < UNIFIED)||(cordicmode > VECTOR)) {
    	throw new CordicException(this,"Illegal cordicmode.  Must be CordicRP.UNIFIED, CordicRP.ROTATIONAL, or CordicRP.VECTOR");
    }

    if ((angletype < FRACTION) || (angletype > RADIAN)) {
    	throw new CordicException(this,"Illegal angletype.  Must be CordicRP.FRACTION, CordicRP.DEGREE, or CordicRP.RADIAN");
    }

    if (num_iter > 32) {
    	throw new CordicException(this,"Angles only defined to 32 iterations");
    }

    if ( (width != yin.getWidth()) ||
    		 (width != zin.getWidth()) ||
    		 (width != xout.getWidth()) ||
    		 (width != yout.getWidth()) ||
    		 (width != zout.getWidth()) ) {
    	throw new CordicException(this,"Widths of xin,yin,zin,xout,yout,zout must be identical");
    }

    if (width < 4) {
    	throw new CordicException(this,"You're not going to get much out of this CORDIC if you don't use a more realistic word size");
    }

    // With width 8 at most 7 iterations are accepted.
    if (num_iter > (width-1)) {
    	throw new CordicException(this,"Cannot have more than "+(width-1)+" iterations for wordsize of "+width);
    }

    // The first and the last core stage are built apart, so there must be two.
    if (num_iter < 2) {
    	throw new CordicException(this,"num_iter must be > 1");
    }

    if (pipe_depth < 0) {
    	throw new CordicException(this,"pipe_depth must be >= 0");
    }

    bind("gw",width);
    bind("cordicmode",cordicmode);
    bind("angletype",angletype);
    bind("pipe_depth",pipe_depth);
    bind("num_iter",num_iter);
    bind("init_rots",init_rots);
    bind("small_ir",small_ir);

    // clk_en is accepted only when registers exist; without it the port is removed and clk_en
    // becomes vcc(), so every later regce_o call still gets an enable wire.
    if (clk_en != null) {
    	if (pipe_depth == 0) {
	    	throw new CordicException(this,"clk_en not used if CORDIC is not registered");
    	}

    	clk_en_p = connect("clk_en",clk_en);
    } else {
			removePort("clk_en");
			clk_en_p = null;
			clk_en = vcc();
		}

    // vec is required for UNIFIED and forbidden in the other modes; the port is connected before
    // the mode check can throw.
    if (vec != null) {
    	vec_p = connect("vec",vec);
    	if (cordicmode != UNIFIED) {
        	throw new CordicException(this,"Vec signal not defined for non-unified CORDIC");
    	}
    } else {
    	if (cordicmode==UNIFIED) {
        	throw new CordicException(this,"Unified CORDIC requires a vec signal");
    	}
    	removePort("vec");
    	vec_p = null;
    }

    xin_p = connect("xin",xin);
    yin_p = connect("yin",yin);
    zin_p = connect("zin",zin);
    xout_p = connect("xout",xout);
    yout_p = connect("yout",yout);
    zout_p = connect("zout",zout);

    // calculate total number of stages in cordic
    int tot_stages = num_iter;
    if (init_rots) {
    	// initial rotations add stages before and/or after the core
    	if ((cordicmode == UNIFIED) || (cordicmode == VECTOR) ||
    			((cordicmode==ROTATIONAL) && !small_ir && (angletype != FRACTION))) {
    		tot_stages+=2;
    	} else if (cordicmode==ROTATIONAL && !small_ir) {
    		tot_stages++;
    	}
    }

    if (pipe_depth > 0) {
    	// Size of the leading partial group of stages before the first register; with 14 stages
    	// and pipe_depth 4 it is 2, and it is 0 when pipe_depth divides the count.
    	first_stages = (tot_stages % pipe_depth);
    }

    // num_stages numbers the stage being built, starting at 1; it advances once for the input
    // rotation stage and once for each StageRP.
    num_stages++;

    if (pipe_depth > 0)	{
    	// Ceiling division: 14 stages with pipe_depth 4 give 3 remainder 2, so 4 ranks. The
    	// registered stages are then 2, 6, 10 and 14, so the count matches tot_regs and the
    	// latency of clock().
    	tot_regs = tot_stages / pipe_depth;
    	if ((tot_stages % pipe_depth) > 0) tot_regs++;
    } else {
    	tot_regs = 1;
    }

    results = new int[tot_regs][3];

    // handle simulation

    if (pipe_depth > 0) {
    	// registered: simulate in clock()
    	propagateMethodIsDisabled(true);
    } else {
    	// combinational: simulate in propagate()
    	clockMethodIsDisabled(true);
    }

    wid = width;
    cordmode = cordicmode;
    angtype = angletype;
    init_rt = init_rots;
    small_rot = small_ir;
    num_it = num_iter;

    // xres/yres/zres and vec_out carry results from one stage to the next; xcorein, ycorein,
    // zcorein and vcin feed stage 0 from buffers or from the input rotation stage.
    Wire xres  = wire(width, "xres0");
    Wire yres  = wire(width, "yres0");
    Wire zres  = wire(width, "zres0");
    Wire vec_out = wire(1,"vec_out0");
    Wire xcorein = wire(width,"xcin");
    Wire ycorein = wire(width,"ycin");
    Wire zcorein = wire(width,"zcin");
    Wire vcin = wire(1,"vec_cin");
    // Quadrant flags: xmsb is x's sign, ymsb_not is y's inverted sign, and zmsb/zcmsb are z's sign
    // before and after the threshold adjustment. The plain names are driven by the input stage and
    // the names ending in 1 by stage 0; flags a mode does not use stay null.
    Wire xmsb=null,xmsb1=null;
    Wire ymsb_not=null,ymsb_not1=null;
    Wire zmsb=null,zmsb1=null;
    Wire zcmsb=null,zcmsb1=null;

    if (init_rots) {
    	// create wires for init rotation module

  		switch (cordicmode) {
  		case ROTATIONAL:
  			if (!small_ir && (angletype != FRACTION)) {
  				zmsb = wire(1,"zmsb");
  				zmsb1 = wire(1,"zmsb0");
  				zcmsb = wire(1,"zcmsb");
  				zcmsb1 = wire(1,"zcmsb0");
  			}
  			break;
  		case VECTOR:
  			xmsb = wire(1,"xmsb");
  			xmsb1 = wire(1,"xsmb0");
  			if (!small_ir) {
    			ymsb_not = wire(1,"ymsb_not");
    			ymsb_not1 = wire(1,"ymsb_not0");
  			}
  			break;
  		case UNIFIED:
  			xmsb = wire(1,"xmsb");
  			xmsb1 = wire(1,"xsmb0");
  			// need quadrant wires
  			if (!small_ir && (angletype != FRACTION)) {
    			ymsb_not = wire(1,"ymsb_not");
    			ymsb_not1 = wire(1,"ymsb_not0");
    			zmsb = wire(1,"zmsb");
    			zmsb1 = wire(1,"zmsb0");
    			zcmsb = wire(1,"zcmsb");
    			zcmsb1 = wire(1,"zcmsb0");
  			}
  			break;
  		}
    }

    // Without vec the vec chain wires are set to null and StageRP receives null for them.
    if (vec == null) {
    	vec_out = null;
    	vcin = null;
    }

    // A separate input stage exists whenever initial rotations are on, except in rotational mode
    // with small rotations; this matches how tot_stages was counted.
    if (init_rots && ((cordicmode!=ROTATIONAL) || !small_ir)) {
    	num_stages++;
    } else {
    	// no initial rotation stage: buffer inputs straight to the core
    	buf_o(xin,xcorein);
    	buf_o(yin,ycorein);
    	buf_o(zin,zcorein);
    	if (vec != null) buf_o(vec,vcin);
    }

    Cell x;
    // A stage is registered when it ends the leading partial group or ends a later group of
    // pipe_depth. With first_stages 2 and pipe_depth 4 that is stages 2, 6, 10 and 14; when
    // first_stages is 0 the first test never matches, because numbering starts at 1.
    if ((pipe_depth > 0) && ((num_stages == first_stages) || (((num_stages-first_stages) % pipe_depth) == 0))) {
			x=new StageRP(this,0,true,
					cordicmode,
					angletype,clk_en,
					xmsb,ymsb_not,zmsb,zcmsb,
					xcorein,ycorein,zcorein,vcin,
					xmsb1,ymsb_not1,zmsb1,zcmsb1,
					vec_out,xres,yres,zres);
    } else {
			x=new StageRP(this,0,false,
					cordicmode,
					angletype,clk_en,
					xmsb,ymsb_not,zmsb,zcmsb,
					xcorein,ycorein,zcorein,vcin,
					xmsb1,ymsb_not1,zmsb1,zcmsb1,
					vec_out,xres,yres,zres);
    }

    if (init_rots) {
    	// add initial rotation wires
    	place(x,2,0);

    	Wire negx = wire(width,"negx");
    	Wire newx = wire(width,"newx");
    	Wire negy = wire(width,"negy");
    	Wire newy = wire(width,"newy");
    	Wire newz = wire(width,"newz");
    	Wire zc = wire(width,"zc");
    	Wire new_zmsb = wire(1,"new_zmsb");
    	Wire xmux_ctrl = wire(1,"xmux_ctrl");
    	Wire ymux_ctrl = wire(1,"ymux_ctrl");
    	Wire zmux_ctrl =wire(1,"zmux_ctrl");

    	boolean irreg = false; // register the outputs of the initial rotation stage?

    	// The input stage is stage 1, so by the same grouping rule it is registered when
    	// first_stages is 1 or when pipe_depth is 1.
    	if ((pipe_depth > 0) && (first_stages==1 || pipe_depth==1)) {
    		irreg = true;
    	}


    	// add initial rotation gates based on CORDIC type and angletype
    	switch (cordicmode) {
    		case UNIFIED:
  				// Rotate by 90 degrees, flag quadrants
  				sub_o(constant(width,0),xin,negx);
  				// For DEGREE/RADIAN, x is negated only when vectoring with a negative x, the
  				// hardware form of compute()'s vector pre-step.
  				if (angletype != FRACTION) {
  					and_o(xin.gw(width-1),vec,xmux_ctrl);
  					map(xin.gw(width-1),vec,xmux_ctrl);
  					mux_o(xin,negx,xmux_ctrl,newx);
  					map(xin,negx,xmux_ctrl,newx);
  					place(newx,newx,LEFT_OF.alignLSB(),xres,xres);
  					place(xmux_ctrl,BELOW,newx);
  				} else {
  					// negate x if zin[width-1] != zin[width-2] when rotating,
  					//  or if xin is negative when vectoring
  					or_o(and(xor(zin.gw(width-1),zin.gw(width-2)),not(vec)),and(vec,xin.gw(width-1)),xmux_ctrl);
						map(zin.gw(width-1),zin.gw(width-2),vec,xin.gw(width-1),xmux_ctrl);
  					mux_o(xin,negx,xmux_ctrl,newx);
  					map(xin,negx,xmux_ctrl,newx);
  					place(newx,newx,LEFT_OF.alignLSB(),xres,xres);
  					place(xmux_ctrl,BELOW,newx);
  				}
  				place(negx,negx,LEFT_OF.alignLSB(),newx,newx);

  				// fanout to xcin
    			if (irreg) {
      			regce_o(newx,clk_en,xcorein);
      			place(xcorein,ONTOP_OF,newx);
    			} else {
    				buf_o(newx,xcorein);
    			}

    			// negate y when vectoring with negative x
 					sub_o(constant(width,0),yin,negy);
					// The same condition as for x, so x and y are negated together.
					and_o(xin.gw(width-1),vec,ymux_ctrl);
					map(xin.gw(width-1),vec,ymux_ctrl);
  				mux_o(yin,negy,ymux_ctrl,newy);
  				map(yin,negy,ymux_ctrl,newy);
  				place(newy,newy,LEFT_OF.alignLSB(),yres,yres);
  				place(ymux_ctrl,BELOW,newy);
  				place(negy,negy,LEFT_OF.alignLSB(),newy,newy);

  				// fanout to ycin
    			if (irreg) {
      			regce_o(newy,clk_en,ycorein);
      			place(ycorein,ONTOP_OF,newy);
    			} else {
    				buf_o(newy,ycorein);
    			}

    			if ((angletype != FRACTION) && (!small_ir)) {
      			Wire angle = wire(width,"z90");
      			switch (angletype) {
      				case DEGREE:
      					constant_o(angle,getAngle(0,DEGREE,width));
      					break;
      				case RADIAN:
      					constant_o(angle,getAngle(0,RADIAN,width));
      					break;
      			}

      			// addsub_o adds or subtracts the threshold depending on the sign of zin, as
      			// compute() adds it for negative z and subtracts it for positive z.
      			addsub_o(zin,angle,zin.gw(width-1),zc);

      			// ZMUX = (zin[msb] ^ zc[msb])
      			xor_o(zin.gw(width-1),zc.gw(width-1),zmux_ctrl);
      			map(zin.gw(width-1),zc.gw(width-1),zmux_ctrl);

      			Wire shiftedzc = wire(width,"shiftedzc");
      			Wire shiftedzin = wire(width,"shiftedzin");

      			shiftl_o(zc,1,shiftedzc);
      			shiftl_o(zin,1,shiftedzin);
      			// When zin and zc differ in sign, z was within the threshold and its own doubled
      			// value is kept; otherwise the doubled zc is used, as in compute().
      			mux_o(shiftedzc,shiftedzin,zmux_ctrl,newz);
      			map(shiftedzc,shiftedzin,zmux_ctrl,newz);
      			place(newz,newz,LEFT_OF.alignLSB(),zres,zres);
      			place(zmux_ctrl,BELOW,newz);
      			place(zc,zc,LEFT_OF.alignLSB(),newz,newz);

      			// fanout newz to zcin
    			  if (irreg) {
        			regce_o(newz,clk_en,zcorein);
        			place(zcorein,ONTOP_OF,newz);
      			} else {
      				buf_o(newz,zcorein);
      			}

      			// fanout inverted yin msb to ymsb_not, through ynot when it is registered
      			Wire ynot = irreg ? wire(1,"ynot") : ymsb_not;
      			not_o(yin.gw(width-1),ynot);
						map(yin.gw(width-1),ynot);
      			place(ynot,BELOW,xcorein);

    			  // In registered builds the sign flags go through the same rank as the data,
    			  // keeping them aligned with their sample.
    			  if (irreg) {
    			  	regce_o(zin.gw(width-1),clk_en,zmsb);
    			  	place(zmsb,BELOW,xcorein);
  				  	regce_o(zc.gw(width-1),clk_en,zcmsb);
      			  place(zcmsb,BELOW,xcorein);
      			  regce_o(ynot,clk_en,ymsb_not);
        			place(ymsb_not,BELOW,zcorein);
      			} else {
      				buf_o(zin.gw(width-1),zmsb);
      				buf_o(zc.gw(width-1),zcmsb);
      			}
      		} else if ((angletype == FRACTION) && (!small_ir)) {
      			// replace the sign bit of z with z[width-2]
						buf_o(zin.gw(width-2),new_zmsb);
						// Only the top bit changes; bits width-2..0 pass through, which is
						// compute()'s copy of z[width-2] into the sign, seen as width bits.
						newz = concat(new_zmsb,range(zin,(width-2),0),"newz");

						// fanout newz to zcin
    			  if (irreg) {
    			  	regce_o(newz,clk_en,zcorein);
    			  	place(zcorein,zcorein,LEFT_OF.alignLSB(),zres,zres);
    			  } else {
      				buf_o(newz,zcorein);
      			}
      		} else {
    			  if (irreg) {
    			  	regce_o(zin,clk_en,zcorein);
    			  	place(zcorein,zcorein,LEFT_OF.alignLSB(),zres,zres);
    			  } else {
      				buf_o(zin,zcorein);
      			}
      		}

      		// fanout xin and vec to bottom
      		if (irreg) {
      			// xin's sign and vec follow the data through the same rank when the input stage is
      			// registered.
      			regce_o(xin.gw(width-1),clk_en,xmsb);
    			  place(xmsb,BELOW,ycorein);
      			regce_o(vec,clk_en,vcin);
    			  place(vcin,BELOW,ycorein);
    			} else {
      			buf_o(xin.gw(width-1),xmsb);
      			buf_o(vec,vcin);
      		}

      		break;
    		case ROTATIONAL:
    			if (small_ir) {
    				// nothing to do
    			} else {
        		// Uses the same bit tests as compute(): the XOR of the top two z bits selects the
        		// negated x, and z's top bit is replaced by z[width-2]. No quadrant flags are
        		// needed, because this mode has no output correction.
        		if (angletype == FRACTION) {
      				// if z in range 90deg-270, then negate x
  							sub_o(constant(width,0),xin,negx);
  							place(negx,0,0);

  							xor_o(zin.gw(width-1),zin.gw(width-2),xmux_ctrl);
  							map(zin.gw(width-1),zin.gw(width-2),xmux_ctrl);
  							mux_o(xin,negx,xmux_ctrl,newx);
  							map(xin,negx,xmux_ctrl,newx);
  							place(newx,newx,RIGHT_OF.alignLSB(),negx,negx);
  							place(xmux_ctrl,BELOW,newx.gw(0));

  							if (irreg) {
      					regce_o(newx,clk_en,xcorein);
      					place(xcorein,ONTOP_OF.alignLSB(),newx);
  							} else {
    							buf_o(newx,xcorein);
  							}

  							if (irreg) {
      					regce_o(yin,clk_en,ycorein);
      					place(ycorein,ycorein,LEFT_OF.alignLSB(),yres,yres);
  							} else {
    							buf_o(yin,ycorein);
  							}

  							buf_o(zin.gw(width-2),new_zmsb);
							  newz = concat(new_zmsb,range(zin,(width-2),0),"newz");

  							if (irreg) {
      					regce_o(newz,clk_en,zcorein);
      					place(zcorein,zcorein,LEFT_OF.alignLSB(),zres,zres);
  							} else {
    							buf_o(newz,zcorein);
  							}
        		} else {
        			// X and Y pass straight through
      				if (irreg) {
      					regce_o(xin,clk_en,xcorein);
      					place(xcorein,xcorein,LEFT_OF.alignLSB(),xres,xres);
      					regce_o(yin,clk_en,ycorein);
      					place(ycorein,ycorein,LEFT_OF.alignLSB(),yres,yres);
      				} else {
      					buf_o(xin,xcorein);
      					buf_o(yin,ycorein);
      				}

      				// add/sub 90 degrees
      				Wire angle = wire(width,"z90");
  			      switch (angletype) {
  			      	case DEGREE:
  			      		constant_o(angle,getAngle(0,DEGREE,width));
  			      		break;
  			      	case RADIAN:
  			      		constant_o(angle,getAngle(0,RADIAN,width));
  			      		break;
  			      }
        			// Same threshold adjustment and doubling as the unified branch, with
        			// zmsb/zcmsb carrying both signs to the output correction.
        			addsub_o(zin,angle,zin.gw(width-1),zc);

    			      // ZMUX = (zin[msb] ^ zc[msb])
        			xor_o(zin.gw(width-1),zc.gw(width-1),zmux_ctrl);
      			  map(zin.gw(width-1),zc.gw(width-1),zmux_ctrl);
        			Wire shiftedzc = wire(width,"shiftedzc");
      			  shiftl_o(zc,1,shiftedzc);

        			Wire shiftedzin = wire(width,"shiftedzin");
      			  shiftl_o(zin,1,shiftedzin);

        			mux_o(shiftedzc,shiftedzin,zmux_ctrl,newz);
        			map(shiftedzc,shiftedzin,zmux_ctrl,newz);
        			place(newz,newz,LEFT_OF.alignLSB(),zres,zres);

        			place(zc,zc,LEFT_OF.alignLSB(),newz,newz);

    			  // fanout newz to zcin
      			if (irreg) {
        			regce_o(newz,clk_en,zcorein);
        			place(zcorein,ONTOP_OF.alignLSB(),newz);
      			} else {
      				buf_o(newz,zcorein);
      			}

        			// fanout msbs to zmsb/zcmsb
      			if (irreg) {
         			regce_o(zin.gw(width-1),clk_en,zmsb);
           			place(zmsb,BELOW,xcorein);
         			regce_o(zc.gw(width-1),clk_en,zcmsb);
         			place(zcmsb,BELOW,xcorein);
      			} else {
      				buf_o(zin.gw(width-1),zmsb);
      				buf_o(zc.gw(width-1),zcmsb);
      			}
        		}
    		  }

    			break;
    		case VECTOR:
  				// negate X and Y when X is negative
  				sub_o(constant(width,0),xin,negx);
  				// xin's sign bit drives both muxes directly, so x and y are negated together
  				// exactly when x is negative, while z passes through.
  				mux_o(xin,negx,xin.gw(width-1),newx);
  				map(xin,negx,xin.gw(width-1),newx);
  				place(newx,newx,LEFT_OF.alignLSB(),xres,xres);
  				place(negx,negx,LEFT_OF.alignLSB(),newx,newx);

  				// here, zcin == zin
  				// fanout to xcin

    			if (irreg) {
      			regce_o(newx,clk_en,xcorein);
      			place(xcorein,ONTOP_OF,newx);
    			} else {
    				buf_o(newx,xcorein);
    			}

    			sub_o(constant(width,0),yin,negy);
  				mux_o(yin,negy,xin.gw(width-1),newy);
  				map(yin,negy,xin.gw(width-1),newy);
  				place(newy,newy,LEFT_OF.alignLSB(),yres,yres);
  				place(negy,negy,LEFT_OF.alignLSB(),newy,newy);

  			  // fanout newy to ycin
    			if (irreg) {
      			regce_o(newy,clk_en,ycorein);
      			place(ycorein,ONTOP_OF,newy);
    			} else {
    				buf_o(newy,ycorein);
    			}

    			// fanout z to zcin
    			if (irreg) {
    				regce_o(zin,clk_en,zcorein);
    				place(zcorein,zcorein,LEFT_OF.alignLSB(),zres,zres);
    			} else {
    				buf_o(zin,zcorein);
    			}

    			// fanout xin to xmsb
    			if (irreg) {
    				regce_o(xin.gw(width-1),clk_en,xmsb);
    				place(xmsb,BELOW,ycorein);
    			} else {
    				buf_o(xin.gw(width-1),xmsb);
    			}

    			// ymsb_not is needed only when the output stage adds or subtracts the 180
    			// constant, which happens for DEGREE/RADIAN without small rotations.
    			if ((angletype != FRACTION) && (!small_ir)) {
      			// fanout inverted yin msb to ymsb_not, through ynot when it is registered
      			Wire ynot = irreg ? wire(1,"ynot") : ymsb_not;
      			not_o(yin.gw(width-1),ynot);
     				map(yin.gw(width-1),ynot);
      			place(ynot,BELOW,xcorein);
      			if (irreg) {
        			regce_o(ynot,clk_en,ymsb_not);
          		place(ymsb_not,BELOW,zcorein);
      			}
      		}
  		  break;
  	  }
  	} else {
    	place(x,0,0);
  	}

    // From here the flag variables name stage 0's outputs, which feed the next stage.
    xmsb=xmsb1;
    ymsb_not=ymsb_not1;
    zmsb=zmsb1;
    zcmsb=zcmsb1;

		// Builds middle stages 1 through num_iter-2; with num_iter 2 the loop runs zero times.
		for (int i=1;i<num_iter-1;i++) {
	    num_stages++;
			// place intermediate rotations
	    Wire xres1  = wire(width, "xres"+i);
	    Wire yres1  = wire(width, "yres"+i);
	    Wire zres1  = wire(width, "zres"+i);

    	// create wires for micro rotation modules
	    if (xmsb != null) xmsb1 = wire(1,"xmsb"+i);
  		if (ymsb_not != null) ymsb_not1 = wire("ysmb_not"+i);
  		if (zmsb != null) zmsb1 = wire(1,"zmsb"+i);
  		if (zcmsb != null) zcmsb1 = wire("zcmsb"+i);

	    Wire vec_out1=null;
	    if (vec != null) vec_out1 = wire(1,"vec_out"+i);

	    Cell y;
    	if ((pipe_depth > 0) && ((num_stages == first_stages) || (((num_stages-first_stages) % pipe_depth) == 0))) {
  			y=new StageRP(this,i,true,
  					cordicmode,
  					angletype,clk_en,
  					xmsb,ymsb_not,zmsb,zcmsb,
  					xres,yres,zres,vec_out,
  					xmsb1,ymsb_not1,zmsb1,zcmsb1,
  					vec_out1,xres1,yres1,zres1);
    	} else {
  			y=new StageRP(this,i,false,
  					cordicmode,
  					angletype,clk_en,
  					xmsb,ymsb_not,zmsb,zcmsb,
  					xres,yres,zres,vec_out,
  					xmsb1,ymsb_not1,zmsb1,zcmsb1,
  					vec_out1,xres1,yres1,zres1);
    	}

		    // After placing the stage, the variables roll forward so the next stage chains onto
		    // this one.
		    place(y,RIGHT_OF,x);

		  	x=y;
		  	xres = xres1;
		  	yres = yres1;
		  	zres = zres1;
		  	vec_out = vec_out1;

		  	xmsb = xmsb1;
		  	ymsb_not = ymsb_not1;
		  	zmsb = zmsb1;
		  	zcmsb = zcmsb1;
		}

		Cell y;

	  // Need to adjust results to match non-init-rotation runs
	  //   if doing initial rotations
	  if (init_rots) {
	  	num_stages++;

	  	// Rotational FRACTION and small-rotation builds need no output correction, so the last
	  	// StageRP drives the outputs. It is registered whenever pipe_depth > 0, because the
	  	// grouping rule always registers the last of tot_stages.
	  	if ((cordicmode==ROTATIONAL) && ((angletype==FRACTION) || (small_ir))) {
	  		if (pipe_depth > 0) {
	  			y=new StageRP(this,num_iter-1,true,
	  					cordicmode,
	  					angletype,clk_en,
	  					xres,yres,zres,vec_out,
	  					xout,yout,zout);
	  		} else {
	  			y=new StageRP(this,num_iter-1,false,
	  					cordicmode,
	  					angletype,clk_en,
	  					xres,yres,zres,vec_out,
	  					xout,yout,zout);
	  		}

	  	  place(y,RIGHT_OF,x);
	  	} else {
	  		// Otherwise the last StageRP writes intermediate wires and flags, and the correction
	  		// logic below forms the outputs as the final stage.
	  		Wire xres1 = wire(width,"xres"+(num_iter-1));
	  		Wire yres1 = wire(width,"yres"+(num_iter-1));
	  		Wire zres1 = wire(width,"zres"+(num_iter-1));

    		if (xmsb != null) xmsb1 = wire(1,"xmsb"+(num_iter-1));
    		if (ymsb_not != null) ymsb_not1 = wire("ysmb_not"+(num_iter-1));
    		if (zmsb != null) zmsb1 = wire(1,"zmsb"+(num_iter-1));
    		if (zcmsb != null) zcmsb1 = wire("zcmsb"+(num_iter-1));

  	    Wire vec_out1 = null;
  	    if (vec != null) vec_out1 = wire(1,"vec_out"+(num_iter-1));

		    if ((pipe_depth > 0) && ((num_stages == first_stages) || (((num_stages-first_stages) % pipe_depth) == 0))) {
	  			y=new StageRP(this,num_iter-1,true,
	  					cordicmode,
	  					angletype,clk_en,
	  					xmsb,ymsb_not,zmsb,zcmsb,
	  					xres,yres,zres,vec_out,
	  					xmsb1,ymsb_not1,zmsb1,zcmsb1,
	  					vec_out1,xres1,yres1,zres1);
		    } else {
	  			y=new StageRP(this,num_iter-1,false,
	  					cordicmode,
	  					angletype,clk_en,
	  					xmsb,ymsb_not,zmsb,zcmsb,
	  					xres,yres,zres,vec_out,
	  					xmsb1,ymsb_not1,zmsb1,zcmsb1,
	  					vec_out1,xres1,yres1,zres1);
	  		}

		    place(y,RIGHT_OF,x);

	    	// undo the initial rotation before finishing
	  		Wire xfinal = wire(width,"xfinal");
	  		Wire yfinal = wire(width,"yfinal");
	  		Wire zfinal = wire(width,"zfinal");
    		switch (cordicmode) {
    	  	case UNIFIED:
    	  		// With small rotations, x is negated back when the flags show a vectored sample
    	  		// with a negative x, as compute() does; y and z pass on.
    	  		if (small_ir) {
    	  			Wire negxres = wire(width,"negxres");

    	  			sub_o(constant(width,0),xres1,negxres);
    	  			place(negxres,negxres,RIGHT_OF.alignLSB(),xres1,xres1);

    	  			Wire xresmuxctrl = wire(1,"xresmuxctrl");
    	  			and_o(xmsb1,vec_out1,xresmuxctrl);
    	  			map(xmsb1,vec_out1,xresmuxctrl);
    	  			mux_o(xres1,negxres,xresmuxctrl,xfinal);
    	  			map(xres1,negxres,xresmuxctrl,xfinal);
    	  			place(xfinal,xfinal,RIGHT_OF.alignLSB(),negxres,negxres);
    	  			place(xresmuxctrl,BELOW,xfinal);


    	  			if (pipe_depth > 0) {
    	  				regce_o(xfinal,clk_en,xout);
    	  				place(xout,ONTOP_OF,xfinal);
    	  				regce_o(yres1,clk_en,yout);
    	  				place(yout,yout,RIGHT_OF.alignLSB(),yres1,yres1);
    	  				regce_o(zres1,clk_en,zout);
    	  				place(zout,zout,RIGHT_OF.alignLSB(),zres1,zres1);
    	  			} else {
    	  				buf_o(xfinal,xout);
    	  				buf_o(yres1,yout);
    	  				buf_o(zres1,zout);
    	  			}
    	  		} else if (angletype == FRACTION) {
			  			// new z sign bit: xmsb & vec
				  		Wire newzmsb = wire(1,"newzmsb");
				  		// The sign bit of zout is xmsb & vec_out, and bits width-2..0 come from
				  		// zres1; in pipelined builds the sign bit first goes through its own
				  		// enabled register.
				  		and_o(xmsb,vec_out,newzmsb);
				  		map(xmsb,vec_out,newzmsb);
				  		place(newzmsb,newzmsb,RIGHT_OF.alignTop(),zres1,zres1);

							if (pipe_depth > 0) {
								Wire newzmsbreg = regce(newzmsb,clk_en,"newzmsbreg");
								place(newzmsbreg,ONTOP_OF,newzmsb);

				  		  Wire newz = concat(newzmsbreg,(range(zres1,(width-2),0)),zout);
				  		  buf_o(newz,zout);
							} else {
				  		  Wire newz = concat(newzmsb,(range(zres1,(width-2),0)));
				  		  buf_o(newz,zout);
							}

			  			buf_o(yres1,yout);
			  			buf_o(xres1,xout);
  	  		} else {
    	  			Wire negxres = wire(width,"negxres");
    	  			Wire negyres = wire(width,"negyres");

			  			Wire xprime = wire(width,"xprime");
			  			Wire yprime = wire(width,"yprime");
			  			Wire zprime = wire(width,"zprime");

			  			Wire negxctrl = wire(1,"negxctrl");
			  			Wire negyctrl = wire(1,"negyctrl");

			  			Wire xprimectrl = wire(1,"xprimectrl");
			  			Wire yprimectrl = wire(1,"yprimectrl");
			  			Wire zmuxctrl = wire(1,"zmuxctrl");

			  			// The flags select compute()'s swap. Both zmsb1 and zcmsb1 clear (quadrant
			  			// 2) give xprime = -y and yprime = x; both set (quadrant 3) give xprime =
			  			// y and yprime = -x; differing flags pass xres1 and yres1 through.
			  			sub_o(constant(width,0),yres1,negyres);
    	  			place(negyres,negyres,RIGHT_OF.alignLSB(),xres1,xres1);
			  			nor_o(zmsb1,zcmsb1,negyctrl);
			  			map(zmsb1,zcmsb1,negyctrl);
			  			mux_o(yres1,negyres,negyctrl,xprime);
      			  map(yres1,negyres,negyctrl,xprime);
    	  			place(xprime,xprime,RIGHT_OF.alignLSB(),negyres,negyres);
				  		place(negyctrl,BELOW,xprime);

			  			sub_o(constant(width,0),xres1,negxres);
    	  			place(negxres,negxres,RIGHT_OF.alignLSB(),yres1,yres1);
			  			and_o(zmsb1,zcmsb1,negxctrl);
	      			map(zmsb1,zcmsb1,negxctrl);
			  			mux_o(xres1,negxres,negxctrl,yprime);
      			  map(xres1,negxres,negxctrl,yprime);
    	  			place(yprime,yprime,RIGHT_OF.alignLSB(),negxres,negxres);
				  		place(negxctrl,BELOW,yprime);

			  			// select x/y from the quadrant flags zmsb1/zcmsb1
		  			xor_o(zmsb1,zcmsb1,xprimectrl);
		  			map(zmsb1,zcmsb1,xprimectrl);
		  			mux_o(xprime,xres1,xprimectrl,xfinal);
		  			map(xprime,xres1,xprimectrl,xfinal);
		  			place(xfinal,RIGHT_OF,xprime);
				  	place(xprimectrl,BELOW,xfinal);

		  			xor_o(zmsb1,zcmsb1,yprimectrl);
		  			map(zmsb1,zcmsb1,yprimectrl);
		  			mux_o(yprime,yres1,yprimectrl,yfinal);
		  			map(yprime,yres1,yprimectrl,yfinal);
		  			place(yfinal,RIGHT_OF,yprime);
				  	place(yprimectrl,BELOW,yfinal);

				  	// Z add/sub 180
						Wire angle_180 = wire(width,"z180");
	  			  switch (angletype) {
	  			  	case DEGREE:
	  			  		constant_o(angle_180,getAngle(180,DEGREE,width));
	  			  		break;
	  			  	case RADIAN:
	  			  		constant_o(angle_180,getAngle(180,RADIAN,width));
	  			  		break;
	  			  }

	  			  // z is halved with an arithmetic shift, and the 180 constant is added or
	  			  // subtracted under ymsb_not1, the inverted sign of the input y; zmuxctrl keeps
	  			  // zres1 unless the sample was vectored with a negative x.
	  			  Wire new_zin = ashiftr(zres1,1);
	  			  addsub_o(new_zin,angle_180,ymsb_not1,zprime);
    	  			place(zprime,zprime,RIGHT_OF.alignLSB(),zres1,zres1);

	  			  and_o(vec_out1,xmsb1,zmuxctrl);
	  			  map(vec_out1,xmsb1,zmuxctrl);
	  			  mux_o(zres1,zprime,zmuxctrl,zfinal);
	  			  map(zres1,zprime,zmuxctrl,zfinal);
    	  			place(zfinal,zfinal,RIGHT_OF.alignLSB(),zprime,zprime);
				  		place(zmuxctrl,ABOVE,zfinal);

    	  			// These registers form the last rank; tot_stages counted this correction as a
    	  			// stage, so the grouping above registers it.
    	  			if (pipe_depth > 0) {
			  				regce_o(xfinal,clk_en,xout);
			  				place(xout,ONTOP_OF,xfinal);
			  				regce_o(yfinal,clk_en,yout);
			  				place(yout,ONTOP_OF,yfinal);
			  				regce_o(zfinal,clk_en,zout);
			  				place(zout,ONTOP_OF,zfinal);
    	  			} else {
			  				buf_o(xfinal,xout);
			  				buf_o(yfinal,yout);
			  				buf_o(zfinal,zout);
    	  			}
			  	}

    	  	break;

  			case VECTOR:
  	  		if (small_ir) {
    	  			Wire negxres = wire(width,"negxres");

    	  			sub_o(constant(width,0),xres1,negxres);
    	  			place(negxres,negxres,RIGHT_OF.alignLSB(),xres1,xres1);

    	  			// xmsb1 alone decides the negation here, because a fixed vector build always
    	  			// vectors.
    	  			mux_o(xres1,negxres,xmsb1,xfinal);
    	  			map(xres1,negxres,xmsb1,xfinal);
    	  			place(xfinal,xfinal,RIGHT_OF.alignLSB(),negxres,negxres);

		  			if (pipe_depth > 0) {
		  				regce_o(xfinal,clk_en,xout);
		  				place(xout,ONTOP_OF,xfinal);
		  				regce_o(yres1,clk_en,yout);
		  				place(yout,yout,RIGHT_OF.alignLSB(),yres1,yres1);
		  				regce_o(zres1,clk_en,zout);
		  				place(zout,zout,RIGHT_OF.alignLSB(),zres1,zres1);
		  			} else {
		  				buf_o(xfinal,xout);
		  				buf_o(yres1,yout);
		  				buf_o(zres1,zout);
		  			}
  	  		} else if (angletype == FRACTION) {
			  			// z sign bit comes from xmsb
				  		Wire newz = concat(xmsb1,(range(zres1,(width-2),0)),"newz");
				  		buf_o(newz,zout);
  			  		buf_o(xres1,xout);
  			  		buf_o(yres1,yout);
  	  		} else {
	  			  	// add/sub 180 degrees to z
	  			  Wire angle_180 = wire(width,"z180");

	  			  switch (angletype) {
	  			  	case DEGREE:
	  			  		constant_o(angle_180,getAngle(180,DEGREE,width));
	  			  		break;
	  			  	case RADIAN:
	  			  		constant_o(angle_180,getAngle(180,RADIAN,width));
	  			  		break;
	  			  }

	  			  // Both candidates are halved: zfinal is the halved z when x was non-negative,
	  			  // and the halved z plus or minus the 180 constant when x was negative. ymsb_not1
	  			  // selects between the quadrant 2 and quadrant 3 cases of compute().
	  			  Wire new_zin = ashiftr(zres1,1);

	  			  // Z mux
			  		Wire zprime = wire(width,"zprime");
	  			  addsub_o(new_zin,angle_180,ymsb_not1,zprime);
 	  			  place(zprime,zprime,RIGHT_OF.alignLSB(),zres1,zres1);

	  			  mux_o(new_zin,zprime,xmsb1,zfinal);
	  			  map(new_zin,zprime,xmsb1,zfinal);
				  	place(zfinal,zfinal,RIGHT_OF.alignLSB(),zprime,zprime);

    	  			if (pipe_depth > 0) {
  			  				regce_o(xres1,clk_en,xout);
  			  				place(xout,xout,RIGHT_OF.alignLSB(),xres1,xres1);
  			  				regce_o(yres1,clk_en,yout);
  			  				place(yout,yout,RIGHT_OF.alignLSB(),yres1,yres1);
  			  				regce_o(zfinal,clk_en,zout);
  			  				place(zout,ONTOP_OF,zfinal);
  	  			} else {
  			  				buf_o(xres1,xout);
  			  				buf_o(yres1,yout);
  			  				buf_o(zfinal,zout);
  	  			}
			  }
  		  break;

  		case ROTATIONAL: {
  			Wire negxres = wire(width,"negxres");
  			Wire negyres = wire(width,"negyres");

  			Wire xprime = wire(width,"xprime");
  			Wire yprime = wire(width,"yprime");
  			wire(width,"zprime");

  			Wire negxctrl = wire(1,"negxctrl");
  			Wire negyctrl = wire(1,"negyctrl");

  			Wire xprimectrl = wire(1,"xprimectrl");
  			Wire yprimectrl = wire(1,"yprimectrl");
  			wire(1,"zmuxctrl");

  			// rotate x/y back by the quadrant flagged in zmsb1/zcmsb1
  			sub_o(constant(width,0),yres1,negyres);
  			place(negyres,negyres,RIGHT_OF.alignLSB(),xres1,xres1);
  			nor_o(zmsb1,zcmsb1,negyctrl);
  			map(zmsb1,zcmsb1,negyctrl);
  			mux_o(yres1,negyres,negyctrl,xprime);
  			map(yres1,negyres,negyctrl,xprime);
  			place(xprime,xprime,RIGHT_OF.alignLSB(),negyres,negyres);
  			place(negyctrl,BELOW,xprime);

  			sub_o(constant(width,0),xres1,negxres);
  			place(negxres,negxres,RIGHT_OF.alignLSB(),yres1,yres1);
  			and_o(zmsb1,zcmsb1,negxctrl);
  			map(zmsb1,zcmsb1,negxctrl);
  			mux_o(xres1,negxres,negxctrl,yprime);
  			map(xres1,negxres,negxctrl,yprime);
  			place(yprime,yprime,RIGHT_OF.alignLSB(),negxres,negxres);
  			place(negxctrl,BELOW,yprime);

  			xor_o(zmsb1,zcmsb1,xprimectrl);
  			map(zmsb1,zcmsb1,xprimectrl);
  			mux_o(xprime,xres1,xprimectrl,xfinal);
  			map(xprime,xres1,xprimectrl,xfinal);
  			place(xfinal,RIGHT_OF,xprime);
  			place(xprimectrl,BELOW,xfinal);

  			xor_o(zmsb1,zcmsb1,yprimectrl);
  			map(zmsb1,zcmsb1,yprimectrl);
  			mux_o(yprime,yres1,yprimectrl,yfinal);
  			map(yprime,yres1,yprimectrl,yfinal);
  			place(yfinal,RIGHT_OF,yprime);
  			place(yprimectrl,BELOW,yfinal);

  			if (pipe_depth > 0) {
  				regce_o(xfinal,clk_en,xout);
  				place(xout,ONTOP_OF,xfinal);
  				regce_o(yfinal,clk_en,yout);
  				place(yout,ONTOP_OF,yfinal);
  				regce_o(zres1,clk_en,zout);
  				place(zout,zout,RIGHT_OF.alignLSB(),zres1,zres1);
  			} else {
  				buf_o(xfinal,xout);
  				buf_o(yfinal,yout);
  				buf_o(zres1,zout);
  			}
  			break;
  		}
    		}
		  }
	  } else {
	    // Without initial rotations the last StageRP drives the outputs directly, registered
	    // whenever pipe_depth > 0.
	    if (pipe_depth > 0) {
				y=new StageRP(this,num_iter-1,true,
						cordicmode,
						angletype,clk_en,
						xres,yres,zres,vec_out,
						xout,yout,zout);
	    } else {
				y=new StageRP(this,num_iter-1,false,
						cordicmode,
						angletype,clk_en,
						xres,yres,zres,vec_out,
						xout,yout,zout);
	    }

		  place(y,RIGHT_OF,x);
	  }
  }

}
