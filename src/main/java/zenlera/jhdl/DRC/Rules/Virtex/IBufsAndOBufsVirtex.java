/*
 * Classifies netlist cells for its superclass by runtime type against the Virtex primitive
 * library. Each predicate is a stateless instanceof test, so calls can come in any order and be
 * repeated freely. The output check covers the obuf_ and obuft_ variants plus the ofd family. The
 * input check covers ibufg, the ibuf_ variants and the ifd family. Five single-type checks tell
 * apart output, bidirectional and input pads, with separate tests for the _sim pad variants.
 */
package zenlera.jhdl.DRC.Rules.Virtex;

import zenlera.jhdl.DRC.Rules.IBufsAndOBufs;
import zenlera.jhdl.Xilinx.Virtex.ibuf_agp;
import zenlera.jhdl.Xilinx.Virtex.ibuf_ctt;
import zenlera.jhdl.Xilinx.Virtex.ibuf_gtl;
import zenlera.jhdl.Xilinx.Virtex.ibuf_gtlp;
import zenlera.jhdl.Xilinx.Virtex.ibuf_hstl_i;
import zenlera.jhdl.Xilinx.Virtex.ibuf_hstl_iii;
import zenlera.jhdl.Xilinx.Virtex.ibuf_hstl_iv;
import zenlera.jhdl.Xilinx.Virtex.ibuf_lvcmos2;
import zenlera.jhdl.Xilinx.Virtex.ibuf_pci33_3;
import zenlera.jhdl.Xilinx.Virtex.ibuf_pci33_5;
import zenlera.jhdl.Xilinx.Virtex.ibuf_pci66_3;
import zenlera.jhdl.Xilinx.Virtex.ibuf_sstl2_i;
import zenlera.jhdl.Xilinx.Virtex.ibuf_sstl2_ii;
import zenlera.jhdl.Xilinx.Virtex.ibuf_sstl3_i;
import zenlera.jhdl.Xilinx.Virtex.ibuf_sstl3_ii;
import zenlera.jhdl.Xilinx.Virtex.ibufg;
import zenlera.jhdl.Xilinx.Virtex.ifd;
import zenlera.jhdl.Xilinx.Virtex.ifd_1;
import zenlera.jhdl.Xilinx.Virtex.ifdi;
import zenlera.jhdl.Xilinx.Virtex.ifdi_1;
import zenlera.jhdl.Xilinx.Virtex.iopad;
import zenlera.jhdl.Xilinx.Virtex.ipad;
import zenlera.jhdl.Xilinx.Virtex.ipad_sim;
import zenlera.jhdl.Xilinx.Virtex.obuf_agp;
import zenlera.jhdl.Xilinx.Virtex.obuf_ctt;
import zenlera.jhdl.Xilinx.Virtex.obuf_f_12;
import zenlera.jhdl.Xilinx.Virtex.obuf_f_16;
import zenlera.jhdl.Xilinx.Virtex.obuf_f_2;
import zenlera.jhdl.Xilinx.Virtex.obuf_f_24;
import zenlera.jhdl.Xilinx.Virtex.obuf_f_4;
import zenlera.jhdl.Xilinx.Virtex.obuf_f_6;
import zenlera.jhdl.Xilinx.Virtex.obuf_f_8;
import zenlera.jhdl.Xilinx.Virtex.obuf_gtl;
import zenlera.jhdl.Xilinx.Virtex.obuf_gtlp;
import zenlera.jhdl.Xilinx.Virtex.obuf_hstl_i;
import zenlera.jhdl.Xilinx.Virtex.obuf_hstl_iii;
import zenlera.jhdl.Xilinx.Virtex.obuf_hstl_iv;
import zenlera.jhdl.Xilinx.Virtex.obuf_lvcmos2;
import zenlera.jhdl.Xilinx.Virtex.obuf_pci33_3;
import zenlera.jhdl.Xilinx.Virtex.obuf_pci33_5;
import zenlera.jhdl.Xilinx.Virtex.obuf_pci66_3;
import zenlera.jhdl.Xilinx.Virtex.obuf_s_12;
import zenlera.jhdl.Xilinx.Virtex.obuf_s_16;
import zenlera.jhdl.Xilinx.Virtex.obuf_s_2;
import zenlera.jhdl.Xilinx.Virtex.obuf_s_24;
import zenlera.jhdl.Xilinx.Virtex.obuf_s_4;
import zenlera.jhdl.Xilinx.Virtex.obuf_s_6;
import zenlera.jhdl.Xilinx.Virtex.obuf_s_8;
import zenlera.jhdl.Xilinx.Virtex.obuf_sstl2_i;
import zenlera.jhdl.Xilinx.Virtex.obuf_sstl2_ii;
import zenlera.jhdl.Xilinx.Virtex.obuf_sstl3_i;
import zenlera.jhdl.Xilinx.Virtex.obuf_sstl3_ii;
import zenlera.jhdl.Xilinx.Virtex.obuft_agp;
import zenlera.jhdl.Xilinx.Virtex.obuft_ctt;
import zenlera.jhdl.Xilinx.Virtex.obuft_f_12;
import zenlera.jhdl.Xilinx.Virtex.obuft_f_16;
import zenlera.jhdl.Xilinx.Virtex.obuft_f_2;
import zenlera.jhdl.Xilinx.Virtex.obuft_f_24;
import zenlera.jhdl.Xilinx.Virtex.obuft_f_4;
import zenlera.jhdl.Xilinx.Virtex.obuft_f_6;
import zenlera.jhdl.Xilinx.Virtex.obuft_f_8;
import zenlera.jhdl.Xilinx.Virtex.obuft_gtl;
import zenlera.jhdl.Xilinx.Virtex.obuft_gtlp;
import zenlera.jhdl.Xilinx.Virtex.obuft_hstl_i;
import zenlera.jhdl.Xilinx.Virtex.obuft_hstl_iii;
import zenlera.jhdl.Xilinx.Virtex.obuft_lvcmos2;
import zenlera.jhdl.Xilinx.Virtex.obuft_pci33_3;
import zenlera.jhdl.Xilinx.Virtex.obuft_pci33_5;
import zenlera.jhdl.Xilinx.Virtex.obuft_pci66_3;
import zenlera.jhdl.Xilinx.Virtex.obuft_s_12;
import zenlera.jhdl.Xilinx.Virtex.obuft_s_16;
import zenlera.jhdl.Xilinx.Virtex.obuft_s_2;
import zenlera.jhdl.Xilinx.Virtex.obuft_s_24;
import zenlera.jhdl.Xilinx.Virtex.obuft_s_4;
import zenlera.jhdl.Xilinx.Virtex.obuft_s_6;
import zenlera.jhdl.Xilinx.Virtex.obuft_s_8;
import zenlera.jhdl.Xilinx.Virtex.obuft_sstl2_i;
import zenlera.jhdl.Xilinx.Virtex.obuft_sstl2_ii;
import zenlera.jhdl.Xilinx.Virtex.obuft_sstl3_i;
import zenlera.jhdl.Xilinx.Virtex.obuft_sstl3_ii;
import zenlera.jhdl.Xilinx.Virtex.ofd;
import zenlera.jhdl.Xilinx.Virtex.ofde;
import zenlera.jhdl.Xilinx.Virtex.ofdi;
import zenlera.jhdl.Xilinx.Virtex.ofdt;
import zenlera.jhdl.Xilinx.Virtex.opad;
import zenlera.jhdl.Xilinx.Virtex.opad_sim;
import zenlera.jhdl.base.Cell;

/**
 * Declares no fields of its own; every member here is a type predicate over Cell, so one instance
 * can serve any number of checks.
 */
public class IBufsAndOBufsVirtex extends IBufsAndOBufs {

  /**
   * The || chain stops at the first match, so the order of the terms affects only speed, never the
   * result. A null cell fails every instanceof and yields false. Because instanceof also accepts
   * subclasses, a library type that extends any listed class is caught without editing this list,
   * while an unrelated new output primitive is reported as not an output buffer until it is added
   * here. Both the obuf_ and obuft_ groups use the f_ and s_ suffixes 2, 4, 6, 8, 12, 16 and 24.
   */
  protected boolean isOBuf(Cell cl) {
	if((cl instanceof obuf_agp) ||
	   (cl instanceof obuf_ctt) ||
	   (cl instanceof obuf_f_12) ||
	   (cl instanceof obuf_f_16) ||
	   (cl instanceof obuf_f_2) ||
	   (cl instanceof obuf_f_24) ||
	   (cl instanceof obuf_f_4) ||
	   (cl instanceof obuf_f_6) ||
	   (cl instanceof obuf_f_8) ||
	   (cl instanceof obuf_gtl) ||
	   (cl instanceof obuf_gtlp) ||
	   (cl instanceof obuf_hstl_i) ||
	   (cl instanceof obuf_hstl_iii) ||
	   (cl instanceof obuf_hstl_iv) ||
	   (cl instanceof obuf_lvcmos2) ||
	   (cl instanceof obuf_pci33_3) ||
	   (cl instanceof obuf_pci33_5) ||
	   (cl instanceof obuf_pci66_3) ||
	   (cl instanceof obuf_s_12) ||
	   (cl instanceof obuf_s_16) ||
	   (cl instanceof obuf_s_2) ||
	   (cl instanceof obuf_s_24) ||
	   (cl instanceof obuf_s_4) ||
	   (cl instanceof obuf_s_6) ||
	   (cl instanceof obuf_s_8) ||
	   (cl instanceof obuf_sstl2_i) ||
	   (cl instanceof obuf_sstl2_ii) ||
	   (cl instanceof obuf_sstl3_i) ||
	   (cl instanceof obuf_sstl3_ii) ||
	   (cl instanceof obuft_agp) ||
	   (cl instanceof obuft_ctt) ||
	   (cl instanceof obuft_f_12) ||
	   (cl instanceof obuft_f_16) ||
	   (cl instanceof obuft_f_2) ||
	   (cl instanceof obuft_f_24) ||
	   (cl instanceof obuft_f_4) ||
	   (cl instanceof obuft_f_6) ||
	   (cl instanceof obuft_f_8) ||
	   (cl instanceof obuft_gtl) ||
	   (cl instanceof obuft_gtlp) ||
	   (cl instanceof obuft_hstl_i) ||
	   (cl instanceof obuft_hstl_iii) ||
	   (cl instanceof obuft_lvcmos2) ||
	   (cl instanceof obuft_pci33_3) ||
	   (cl instanceof obuft_pci33_5) ||
	   (cl instanceof obuft_pci66_3) ||
	   (cl instanceof obuft_s_12) ||
	   (cl instanceof obuft_s_16) ||
	   (cl instanceof obuft_s_2) ||
	   (cl instanceof obuft_s_24) ||
	   (cl instanceof obuft_s_4) ||
	   (cl instanceof obuft_s_6) ||
	   (cl instanceof obuft_s_8) ||
	   (cl instanceof obuft_sstl2_i) ||
	   (cl instanceof obuft_sstl2_ii) ||
	   (cl instanceof obuft_sstl3_i) ||
	   (cl instanceof obuft_sstl3_ii) ||
	   (cl instanceof ofd) ||
	   (cl instanceof ofde) ||
	   (cl instanceof ofdi) ||
	   (cl instanceof ofdt))
	  return true;
	return false;
  }

  /**
   * Same pattern for the input side: a null cell gives false and subclasses of listed types match.
   * Unlike the output list, the ibuf_ variants have no f_ or s_ suffixed forms. A cell passes both
   * this and isOBuf only if its class extends types from both lists.
   */
  protected boolean isIBuf(Cell cl) {
	if((cl instanceof ibufg) ||
	   (cl instanceof ibuf_agp) ||
	   (cl instanceof ibuf_ctt) ||
	   (cl instanceof ibuf_gtl) ||
	   (cl instanceof ibuf_gtlp) ||
	   (cl instanceof ibuf_hstl_i) ||
	   (cl instanceof ibuf_hstl_iii) ||
	   (cl instanceof ibuf_hstl_iv) ||
	   (cl instanceof ibuf_lvcmos2) ||
	   (cl instanceof ibuf_pci33_3) ||
	   (cl instanceof ibuf_pci33_5) ||
	   (cl instanceof ibuf_pci66_3) ||
	   (cl instanceof ibuf_sstl2_i) ||
	   (cl instanceof ibuf_sstl2_ii) ||
	   (cl instanceof ibuf_sstl3_i) ||
	   (cl instanceof ibuf_sstl3_ii) ||
	   (cl instanceof ifd) ||
	   (cl instanceof ifd_1) ||
	   (cl instanceof ifdi) ||
	   (cl instanceof ifdi_1))
	  return true;
	return false;
  }

  /**
   * This test is public, unlike its sibling predicates, so code outside this package that is not a
   * subclass can call it too. It matches opad and any subclass of it.
   */
  public boolean isOPad(Cell cell) {
	if(cell instanceof opad)
	  return true;
	return false;
  }

  /**
   * This is kept apart from isOPad, so a caller can treat the simulation pad on its own. Whether
   * an opad_sim cell also passes isOPad depends only on whether opad_sim extends opad.
   */
  protected boolean isOPad_sim(Cell cell) {
	if(cell instanceof opad_sim)
	  return true;
	return false;
  }

  /**
   * iopad appears in none of the other checks in this class, so a cell of that type is recognised
   * only here unless its class also extends one of the other tested types.
   */
  protected boolean isIOPad(Cell cell) {
	if(cell instanceof iopad)
	  return true;
	return false;
  }

  /**
   * This is a plain single-type test; null and unrelated cells give false.
   */
  protected boolean isIPad(Cell cell) {
	if(cell instanceof ipad)
	  return true;
	return false;
  }

  /**
   * This is separate from isIPad for the same reason isOPad_sim is separate from isOPad. An
   * ipad_sim cell passes isIPad as well only if its class extends ipad.
   */
  protected boolean isIPad_sim(Cell cell) {
	if(cell instanceof ipad_sim)
	  return true;
	return false;
  }
}
