/*
 * Supplies its superclass with a Virtex-specific test for global-buffer cells, matching a cell's
 * runtime class against six library types, and sets the inherited name field in the constructor.
 * Null fails each instanceof test, so it gives false.
 */
package zenlera.jhdl.DRC.Rules.Virtex;

import zenlera.jhdl.DRC.Rules.Bufg;
import zenlera.jhdl.Xilinx.Virtex.bufg;
import zenlera.jhdl.Xilinx.Virtex.bufg_ann;
import zenlera.jhdl.Xilinx.Virtex.bufge;
import zenlera.jhdl.Xilinx.Virtex.bufgls;
import zenlera.jhdl.Xilinx.Virtex.bufgp;
import zenlera.jhdl.Xilinx.Virtex.bufgs;
import zenlera.jhdl.base.Cell;

public class BufgVirtex extends Bufg {

  protected boolean isBufg(Cell cell) {
	if(isXilinxBufg(cell))
	  return true;
	return false;
  }

  private final boolean isXilinxBufg(Cell cell) {
	//check to see if cell is some type of Xilinx global buffer
	if((cell instanceof bufg) ||
	   (cell instanceof bufgp) ||
	   (cell instanceof bufge) ||
	   (cell instanceof bufgls) ||
	   (cell instanceof bufgs) ||
	   (cell instanceof bufg_ann)) {
	  return true;
	}
	return false;
  }

  public BufgVirtex() {
	name = "Bufg Virtex";
  }
}
