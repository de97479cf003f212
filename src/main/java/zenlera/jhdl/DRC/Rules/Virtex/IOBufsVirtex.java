/*
 * Gives its superclass a Virtex-specific test for iobuf_ cells, matching a cell's runtime class
 * against every iobuf_ variant in the library. The class keeps no state of its own, so the single
 * predicate can be called any number of times and in any order.
 */
package zenlera.jhdl.DRC.Rules.Virtex;

import zenlera.jhdl.DRC.Rules.IOBufs;
import zenlera.jhdl.Xilinx.Virtex.iobuf_agp;
import zenlera.jhdl.Xilinx.Virtex.iobuf_ctt;
import zenlera.jhdl.Xilinx.Virtex.iobuf_f_12;
import zenlera.jhdl.Xilinx.Virtex.iobuf_f_16;
import zenlera.jhdl.Xilinx.Virtex.iobuf_f_2;
import zenlera.jhdl.Xilinx.Virtex.iobuf_f_24;
import zenlera.jhdl.Xilinx.Virtex.iobuf_f_4;
import zenlera.jhdl.Xilinx.Virtex.iobuf_f_6;
import zenlera.jhdl.Xilinx.Virtex.iobuf_f_8;
import zenlera.jhdl.Xilinx.Virtex.iobuf_gtl;
import zenlera.jhdl.Xilinx.Virtex.iobuf_gtlp;
import zenlera.jhdl.Xilinx.Virtex.iobuf_hstl_i;
import zenlera.jhdl.Xilinx.Virtex.iobuf_hstl_iii;
import zenlera.jhdl.Xilinx.Virtex.iobuf_hstl_iv;
import zenlera.jhdl.Xilinx.Virtex.iobuf_lvcmos2;
import zenlera.jhdl.Xilinx.Virtex.iobuf_pci33_3;
import zenlera.jhdl.Xilinx.Virtex.iobuf_pci33_5;
import zenlera.jhdl.Xilinx.Virtex.iobuf_pci66_3;
import zenlera.jhdl.Xilinx.Virtex.iobuf_s_12;
import zenlera.jhdl.Xilinx.Virtex.iobuf_s_16;
import zenlera.jhdl.Xilinx.Virtex.iobuf_s_2;
import zenlera.jhdl.Xilinx.Virtex.iobuf_s_24;
import zenlera.jhdl.Xilinx.Virtex.iobuf_s_4;
import zenlera.jhdl.Xilinx.Virtex.iobuf_s_6;
import zenlera.jhdl.Xilinx.Virtex.iobuf_s_8;
import zenlera.jhdl.Xilinx.Virtex.iobuf_sstl2_i;
import zenlera.jhdl.Xilinx.Virtex.iobuf_sstl2_ii;
import zenlera.jhdl.Xilinx.Virtex.iobuf_sstl3_i;
import zenlera.jhdl.Xilinx.Virtex.iobuf_sstl3_ii;
import zenlera.jhdl.base.Cell;

public class IOBufsVirtex extends IOBufs {

  /**
   * The || chain stops at the first match, so reordering the terms never changes the result. A
   * null cell fails every instanceof and returns false, and subclasses of any listed type also
   * match. The f_ and s_ groups each use the suffixes 2, 4, 6, 8, 12, 16 and 24, the same seven
   * used for the output buffers in the Virtex input and output checks. A new iobuf_ variant that
   * does not extend a listed class must be added here by hand, or it is reported as not an I/O
   * buffer.
   */
  public boolean isIOBuf(Cell cl) {
	if((cl instanceof iobuf_agp) ||
	   (cl instanceof iobuf_ctt) ||
	   (cl instanceof iobuf_f_12) ||
	   (cl instanceof iobuf_f_16) ||
	   (cl instanceof iobuf_f_2) ||
	   (cl instanceof iobuf_f_24) ||
	   (cl instanceof iobuf_f_4) ||
	   (cl instanceof iobuf_f_6) ||
	   (cl instanceof iobuf_f_8) ||
	   (cl instanceof iobuf_gtl) ||
	   (cl instanceof iobuf_gtlp) ||
	   (cl instanceof iobuf_hstl_i) ||
	   (cl instanceof iobuf_hstl_iii) ||
	   (cl instanceof iobuf_hstl_iv) ||
	   (cl instanceof iobuf_lvcmos2) ||
	   (cl instanceof iobuf_pci33_3) ||
	   (cl instanceof iobuf_pci33_5) ||
	   (cl instanceof iobuf_pci66_3) ||
	   (cl instanceof iobuf_s_12) ||
	   (cl instanceof iobuf_s_16) ||
	   (cl instanceof iobuf_s_2) ||
	   (cl instanceof iobuf_s_24) ||
	   (cl instanceof iobuf_s_4) ||
	   (cl instanceof iobuf_s_6) ||
	   (cl instanceof iobuf_s_8) ||
	   (cl instanceof iobuf_sstl2_i) ||
	   (cl instanceof iobuf_sstl2_ii) ||
	   (cl instanceof iobuf_sstl3_i) ||
	   (cl instanceof iobuf_sstl3_ii))
	  return true;
	return false;
  }
}
