/*
 * Checks the order in which BomWalker calls its hooks and how the actions they return change the
 * walk. Recorder logs each hook with the stack's size and returns a chosen action for one named
 * item, so one expected list shows both order and depth. The last test captures standard output to
 * check the indented lines from dumpBom.
 */
package com.selnolia.api.appservices.configuredItem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnolia.appservices.configuredItem.LineItem;
import com.selnolia.appservices.configuredItem.LineItemContainer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class BomWalkerTest {

  static LineItem item(String name, LineItem... children) {
    LineItem item = new LineItem();
    item.setName(name);
    // SKUs follow the names, so the output check can expect SKU-A for A.
    item.setSku("SKU-" + name);
    for (LineItem child : children) {
      item.addLineItem(child);
    }
    return item;
  }

  /** A holding B (with C) and D. */
  static LineItemContainer bom() {
    LineItemContainer container = new LineItemContainer();
    container.addLineItem(item("A", item("B", item("C")), item("D")));
    return container;
  }

  /** Records each hook with the stack's size, and answers with the actions it is given. */
  static class Recorder extends BomWalker {
    /**
     * Entries log '>', exits '<', each with name and stack size: '>B2' means B was entered at
     * depth 2.
     */
    List<String> events = new ArrayList<>();
    int start = actionContinue;
    String entryName = "";
    int entryAction = actionContinue;
    String exitName = "";
    int exitAction = actionContinue;

    Recorder(ILineItemContainer container) {
      super(container);
    }

    public int onStartTraversal() {
      events.add("start");
      return start;
    }

    public void onFinishTraversal() {
      events.add("finish" + getStack().size());
    }

    public int onItemEntry(ILineItem line) {
      events.add(">" + line.getName() + getStack().size());
      return line.getName().equals(entryName) ? entryAction : actionContinue;
    }

    public int onItemExit(ILineItem line) {
      events.add("<" + line.getName() + getStack().size());
      return line.getName().equals(exitName) ? exitAction : actionContinue;
    }
  }

  @Test
  void walksEveryItemInOrderWithItsPathOnTheStack() {
    Recorder walker = new Recorder(bom());
    walker.doWalk();
    // On entry and exit the stack holds the item and its ancestors; at finish it is empty again.
    assertEquals(List.of("start", ">A1", ">B2", ">C3", "<C3", "<B2", ">D2", "<D2", "<A1", "finish0"),
        walker.events);
  }

  @Test
  void skipAndStopActions() {
    Recorder skip = new Recorder(bom());
    skip.entryName = "B";
    // Skipping B's children still runs B's exit hook but never visits C.
    skip.entryAction = BomWalker.actionSkipChildren;
    skip.doWalk();
    assertEquals(List.of("start", ">A1", ">B2", "<B2", ">D2", "<D2", "<A1", "finish0"), skip.events);

    Recorder stopAtEntry = new Recorder(bom());
    stopAtEntry.entryName = "C";
    // Stopping at C's entry runs no exit hooks, yet finish still runs with an empty stack.
    stopAtEntry.entryAction = BomWalker.actionStop;
    stopAtEntry.doWalk();
    assertEquals(List.of("start", ">A1", ">B2", ">C3", "finish0"), stopAtEntry.events);

    Recorder stopAtExit = new Recorder(bom());
    stopAtExit.exitName = "B";
    // Stopping at B's exit means D, the next sibling, is never entered.
    stopAtExit.exitAction = BomWalker.actionStop;
    stopAtExit.doWalk();
    assertEquals(List.of("start", ">A1", ">B2", ">C3", "<C3", "<B2", "finish0"), stopAtExit.events);

    Recorder stopAtStart = new Recorder(bom());
    stopAtStart.start = BomWalker.actionStop;
    stopAtStart.doWalk();
    assertEquals(List.of("start", "finish0"), stopAtStart.events);

    // With no items, even the start and finish hooks are not called.
    Recorder empty = new Recorder(new LineItemContainer());
    empty.doWalk();
    assertTrue(empty.events.isEmpty());
  }

  @Test
  void dumpBomPrintsOneIndentedLinePerItem() {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Autoflush makes every println reach the buffer; the finally block puts the real stream back
    // even if dumpBom throws.
    System.setOut(new PrintStream(buffer, true));
    try {
      bom().dumpBom();
    } finally {
      System.setOut(out);
    }
    String[] lines = buffer.toString().split("\\R");
    assertEquals(4, lines.length);
    // A fresh item prints quantity 0 and price 0, from the field defaults.
    assertEquals("A SKU=SKU-A Quantity=0 Price=0", lines[0]);
    // C is two levels below A, so it gets four spaces.
    assertTrue(lines[2].startsWith("    A.B.C SKU=SKU-C"), lines[2]);
  }
}
