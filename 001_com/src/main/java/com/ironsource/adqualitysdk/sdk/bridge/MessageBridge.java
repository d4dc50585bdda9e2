/*
 * Holds five de-duplicated string lists (tags, events, errors, warnings, debug), two DataItem
 * slots and a JSON payload, and exposes them through one entry point, dispatchCommand. It narrows
 * the command name by hash, confirms it against a string rebuilt from static tables by one of two
 * decoders, and maps it to an index. A second switch then calls the matching private getter, adder
 * or setter, passing the first argument fetched through getArgument. toJson gathers all non-empty
 * state into one new object. The static branchState and branchStep counters are shared by every
 * instance and rewritten on most calls, and several methods throw or return depending on their
 * parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * dispatchCommand is the only public member, so every read or write of the lists, data slots and
 * payload from outside goes through a command name.
 */
public class MessageBridge extends BaseBridgeFunction implements CommandHandler {
  // Branch counters updated on every call; some parities deliberately throw.
  private static int branchState;
  /**
   * branchStep starts at 1 and branchState at 0. Every update is a non-negative sum taken % 128,
   * so both stay in 0..127, and the next parity test depends on all earlier calls in the process.
   */
  private static int branchStep = 1;
  /**
   * Added to the key argument in decodeShortString to form the first output character.
   */
  private static int charBase = 300426612;
  /**
   * Read by decodeShortString only when byteTable is null; both tables are indexed with the same
   * computed positions.
   */
  private static short[] shortTable;
  /**
   * Added to the shift argument in decodeShortString; the sum is the output length, or -1 to take
   * the length from the table.
   */
  private static int lengthBase = 50;
  /**
   * Added to the offset argument in decodeShortString to turn it into an index into byteTable or
   * shortTable.
   */
  private static int indexBase = 866799792;
  private static byte[] byteTable = {};
  private static char[] charTable = {};
  /**
   * Multiplied by each position in decodeCharString; only the low 16 bits of the product survive
   * the cast to char.
   */
  private static long charKey = -2765804333967649705L;

  /**
   * Stays null until setSecondaryData gets a non-null item; dispatch case 6 calls getValue on it,
   * so it must be set first.
   */
  private DataItem secondaryData;
  /**
   * Stays null until setPrimaryData gets a non-null item; dispatch case 5 and toJson read it, and
   * case 5 needs it to be set.
   */
  private DataItem primaryData;
  /**
   * The list fields are final and never reassigned, and within this class they only grow, through
   * addIfAbsent, which rejects null, empty and repeated strings.
   */
  private final List<String> tagList = new ArrayList<>();
  private final List<String> eventList = new ArrayList<>();
  private final List<String> errorList = new ArrayList<>();
  private final List<String> warningList = new ArrayList<>();
  private final List<String> debugList = new ArrayList<>();
  /**
   * Kept separate from the lists: the JsonKeys string setters write keys into this object, and
   * toJson embeds it under PAYLOAD only as its serialized text.
   */
  private JSONObject payload = new JSONObject();

  /**
   * Returns the live list, not a copy. Trace from branchStep 1: branchState becomes 92, next is
   * 199, branchStep becomes 71, and since 199 is odd the list is returned.
   */
  private List<String> getTagList() {
    int step = branchStep + 91;
    branchState = step % 128;
    List<String> list = tagList;
    int next = branchState + 107;
    branchStep = next % 128;
    if (next % 2 == 0) {
      // throw null raises a NullPointerException.
      throw null;
    }
    return list;
  }

  /**
   * Starting from branchStep 1, step is 78, which is even, so the list is returned and branchState
   * ends at (1+75)%128 = 76.
   */
  private List<String> getEventList() {
    int state = branchStep;
    int step = state + 77;
    branchState = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    List<String> list = this.eventList;
    state += 75;
    branchState = state % 128;
    return list;
  }

  /**
   * Throws when branchStep + 55 is odd; otherwise it returns the live error list and leaves
   * branchStep unchanged.
   */
  private List<String> getErrorList() {
    int step = branchStep + 55;
    branchState = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return this.errorList;
  }

  /**
   * Never throws. Both writes to branchStep derive from the same snapshot of branchState, so the
   * second write replaces the first.
   */
  private List<String> getWarningList() {
    int state = branchState;
    branchStep = (state + 105) % 128;
    List<String> list = this.warningList;
    branchStep = (state + 87) % 128;
    return list;
  }

  /**
   * The check runs after the list is read, so an odd next value throws ArithmeticException instead
   * of returning the list.
   */
  private List<String> getDebugList() {
    int step = branchState + 27;
    branchStep = step % 128;
    List<String> list = debugList;
    int next = branchStep + 25;
    branchState = next % 128;
    if (next % 2 != 0) {
      throw new ArithmeticException("/ by zero");
    }
    return list;
  }

  /**
   * May return null when no primary item has been set; callers in dispatchCommand do not check for
   * that.
   */
  private DataItem getPrimaryData() {
    int state = branchState;
    int step = state + 39;
    branchStep = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    DataItem item = this.primaryData;
    state += 5;
    branchStep = state % 128;
    return item;
  }

  private DataItem getSecondaryData() {
    int step = branchState + 25;
    branchStep = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return this.secondaryData;
  }

  /**
   * The value is stored before the parity test, so when the test throws, the tag has still been
   * added.
   */
  private void addTag(String value) {
    int step = branchState + 79;
    branchStep = step % 128;
    addIfAbsent(value, this.tagList);
    if (step % 2 == 0) {
      throw null;
    }
  }

  /**
   * Never throws itself; it relies on addAllIfAbsent for filtering. A null list adds nothing.
   */
  private void addTags(List<String> values) {
    branchState = (branchStep + 31) % 128;
    addAllIfAbsent(values, this.tagList);
    branchState = (branchStep + 83) % 128;
  }

  /**
   * The only work is addIfAbsent; the two counter writes never throw.
   */
  private void addEvent(String value) {
    branchStep = (branchState + 105) % 128;
    addIfAbsent(value, this.eventList);
    branchStep = (branchState + 93) % 128;
  }

  /**
   * As in addTag, the events are appended before the parity test, so a throw does not undo them.
   */
  private void addEvents(List<String> values) {
    branchStep = (branchState + 1) % 128;
    addAllIfAbsent(values, this.eventList);
    int step = branchStep + 45;
    branchState = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
  }

  /**
   * ArithmeticException is thrown after the error string has been stored.
   */
  private void addError(String value) {
    int step = branchState + 121;
    branchStep = step % 128;
    addIfAbsent(value, this.errorList);
    if (step % 2 == 0) {
      throw new ArithmeticException("/ by zero");
    }
  }

  private void addErrors(List<String> values) {
    int step = branchState + 117;
    branchStep = step % 128;
    addAllIfAbsent(values, this.errorList);
    if (step % 2 == 0) {
      throw null;
    }
  }

  /**
   * Never throws; null, empty or repeated warnings are dropped by addIfAbsent.
   */
  private void addWarning(String value) {
    branchState = (branchStep + 85) % 128;
    addIfAbsent(value, this.warningList);
    branchState = (branchStep + 41) % 128;
  }

  private void addWarnings(List<String> values) {
    int step = branchStep + 93;
    branchState = step % 128;
    addAllIfAbsent(values, this.warningList);
    if (step % 2 != 0) {
      throw null;
    }
  }

  /**
   * Never throws; both counter updates run whether or not the value was added.
   */
  private void addDebug(String value) {
    branchStep = (branchState + 47) % 128;
    addIfAbsent(value, this.debugList);
    branchState = (branchStep + 11) % 128;
  }

  /**
   * An odd step throws only after every debug entry has gone through addIfAbsent.
   */
  private void addDebugs(List<String> values) {
    int step = branchStep + 95;
    branchState = step % 128;
    addAllIfAbsent(values, this.debugList);
    if (step % 2 != 0) {
      throw new ArithmeticException("/ by zero");
    }
  }

  /**
   * A null item leaves the current value in place. The parity test runs in both cases, so even a
   * skipped update can throw.
   */
  private void setPrimaryData(DataItem item) {
    if (item != null) {
      branchState = (branchStep + 93) % 128;
      this.primaryData = item;
    }
    int step = branchStep + 115;
    branchState = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
  }

  /**
   * Never throws; a null item leaves both the field and the second counter update untouched.
   */
  private void setSecondaryData(DataItem item) {
    int step = branchState + 95;
    int state = step % 128;
    branchStep = state;
    if (item != null) {
      state += 117;
      branchState = state % 128;
      this.secondaryData = item;
      branchStep = (branchState + 119) % 128;
    }
  }

  /**
   * Reads the TAGS key of payload, not tagList. optString yields an empty string when the key is
   * absent.
   */
  private String getTagString() {
    int step = branchStep + 75;
    branchState = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    String value = this.payload.optString(JsonKeys.TAGS);
    int next = branchState + 5;
    branchStep = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return value;
  }

  /**
   * With org.json, putting a null value removes the key. A JSONException returns early and skips
   * the parity test and final counter update.
   */
  private void setTagString(String value) {
    int step = branchState + 47;
    branchStep = step % 128;
    try {
      this.payload.put(JsonKeys.TAGS, value);
    } catch (JSONException e) {
      return;
    }
    if (step % 2 == 0) {
      throw null;
    }
    branchState = (branchStep + 119) % 128;
  }

  /**
   * Reads the DEBUG key of payload, independent of debugList and of the DEBUG array toJson writes
   * at top level.
   */
  private String getDebugString() {
    branchState = (branchStep + 19) % 128;
    String value = this.payload.optString(JsonKeys.DEBUG);
    int next = branchState + 85;
    branchStep = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return value;
  }

  /**
   * Writes a payload key, not the debug list; a JSONException ends the method before the parity
   * test.
   */
  private void setDebugString(String value) {
    int step = branchState + 27;
    branchStep = step % 128;
    try {
      this.payload.put(JsonKeys.DEBUG, value);
    } catch (JSONException e) {
      return;
    }
    if (step % 2 == 0) {
      throw null;
    }
  }

  /**
   * The key is read only after the parity test passes, so an even step never touches payload.
   */
  private String getEventString() {
    int step = branchState + 21;
    branchStep = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return this.payload.optString(JsonKeys.EVENTS);
  }

  /**
   * The value is stored before the parity test, so a throw still leaves the key written.
   */
  private void setEventString(String value) {
    int step = branchStep + 69;
    branchState = step % 128;
    try {
      this.payload.put(JsonKeys.EVENTS, value);
    } catch (JSONException e) {
      return;
    }
    if (step % 2 != 0) {
      throw null;
    }
    branchStep = (branchState + 57) % 128;
  }

  /**
   * Reads the WARNINGS key of payload; an absent key gives an empty string, not null.
   */
  private String getWarningString() {
    branchState = (branchStep + 11) % 128;
    String value = this.payload.optString(JsonKeys.WARNINGS);
    int next = branchState + 93;
    branchStep = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return value;
  }

  /**
   * A JSONException returns early, skipping the parity test and the branchState update.
   */
  private void setWarningString(String value) {
    branchStep = (branchState + 25) % 128;
    try {
      this.payload.put(JsonKeys.WARNINGS, value);
    } catch (JSONException e) {
      return;
    }
    int next = branchStep + 113;
    branchState = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
  }

  /**
   * The value is read before the parity test and then discarded if the test throws.
   */
  private String getErrorString() {
    int step = branchStep + 29;
    branchState = step % 128;
    String value = this.payload.optString(JsonKeys.ERRORS);
    if (step % 2 != 0) {
      throw new ArithmeticException("/ by zero");
    }
    branchState = (branchStep + 81) % 128;
    return value;
  }

  /**
   * The error string goes into payload before the parity test, so a later throw does not undo the
   * put.
   */
  private void setErrorString(String value) {
    int step = branchStep + 85;
    branchState = step % 128;
    try {
      this.payload.put(JsonKeys.ERRORS, value);
    } catch (JSONException e) {
      return;
    }
    if (step % 2 != 0) {
      throw null;
    }
  }

  /**
   * Returns the live payload object, so callers holding it see later put calls until setPayload
   * replaces the reference.
   */
  private JSONObject getPayload() {
    int step = branchStep + 91;
    branchState = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return this.payload;
  }

  /**
   * Reassigns the field to the result of JsonHelper.copy. Objects previously returned by
   * getPayload keep pointing at the old payload.
   */
  private void setPayload(JSONObject object) {
    branchStep = (branchState + 69) % 128;
    this.payload = JsonHelper.copy(object);
    int next = branchState + 53;
    branchStep = next % 128;
    if (next % 2 == 0) {
      throw new ArithmeticException("/ by zero");
    }
  }

  /**
   * Never throws on the counter path; a JSONException from put just returns early.
   */
  private void setExtraString(String value) {
    branchState = (branchStep + 125) % 128;
    try {
      this.payload.put(JsonKeys.EXTRA, value);
    } catch (JSONException e) {
      return;
    }
    branchState = (branchStep + 99) % 128;
  }

  /**
   * Reads the EXTRA key of payload and never throws.
   */
  private String getExtraString() {
    branchStep = (branchState + 119) % 128;
    String value = this.payload.optString(JsonKeys.EXTRA);
    branchState = (branchStep + 3) % 128;
    return value;
  }

  /**
   * TextUtils.isEmpty rejects both null and zero-length strings, and contains compares with
   * equals. Example: on a list holding "a", adding "a" or "" changes nothing, while "b" gives
   * ["a", "b"]. Each check is a linear scan.
   */
  private static void addIfAbsent(String value, List<String> list) {
    if (list != null && !TextUtils.isEmpty(value) && !list.contains(value)) {
      branchState = (branchStep + 119) % 128;
      list.add(value);
      branchState = (branchStep + 93) % 128;
    }
  }

  /**
   * Each element goes through addIfAbsent, so duplicates inside values are also dropped. Example:
   * [x, x, ""] into an empty target leaves [x]. A null values list skips the loop, but the parity
   * tests before it still run.
   */
  private static void addAllIfAbsent(List<String> values, List<String> target) {
    int state = branchState;
    int step = state + 75;
    branchStep = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    if (values != null) {
      state += 69;
      branchStep = state % 128;
      if (state % 2 == 0) {
        throw null;
      }
      for (String value : values) {
        addIfAbsent(value, target);
      }
    }
  }

  /**
   * Returns a boxed Boolean. It is true when tags or events are non-empty, otherwise it reflects
   * whether debug is non-empty; errors and warnings are never consulted. Example: only an error
   * recorded gives false.
   */
  private Object hasEntries() {
    int step = branchState + 31;
    branchStep = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    boolean result;
    // The debug check and its counter update happen only when both tag and event lists are empty.
    if (tagList.size() <= 0 && eventList.size() <= 0) {
      branchState = (branchStep + 35) % 128;
      result = debugList.size() > 0;
    } else {
      result = true;
    }
    return result;
  }

  /**
   * Builds a new object on each call. Null data slots and empty lists are left out, and the
   * org.json JSONArray constructor copies the list elements at that moment.
   */
  private JSONObject toJson() {
    JSONObject object = new JSONObject();
    try {
      if (primaryData != null) {
        branchStep = (branchState + 21) % 128;
        object.put(JsonKeys.PRIMARY_DATA, primaryData.getValue());
      }
      if (secondaryData != null) {
        int step = branchState + 99;
        branchStep = step % 128;
        object.put(JsonKeys.SECONDARY_DATA, secondaryData.getValue());
        if (step % 2 == 0) {
          throw new ArithmeticException("/ by zero");
        }
      }
      if (tagList.size() > 0) {
        object.put(JsonKeys.TAGS, new JSONArray(tagList));
      }
      if (eventList.size() > 0) {
        object.put(JsonKeys.EVENTS, new JSONArray(eventList));
      }
      if (errorList.size() > 0) {
        object.put(JsonKeys.ERRORS, new JSONArray(errorList));
      }
      if (warningList.size() > 0) {
        object.put(JsonKeys.WARNINGS, new JSONArray(warningList));
      }
      if (debugList.size() > 0) {
        object.put(JsonKeys.DEBUG, new JSONArray(debugList));
      }
      // length() counts the payload's keys, so an empty payload returns early and skips the final
      // counter update.
      if (payload.length() <= 0) {
        return object;
      }
      // The payload is stored as its serialized string, not as a nested object, so readers must
      // parse that value again.
      object.putOpt(JsonKeys.PAYLOAD, payload.toString());
    } catch (JSONException e) {
      // A JSONException returns whatever keys were added before the failure.
      return object;
    }
    branchState = (branchStep + 43) % 128;
    return object;
  }

  // Resolves the command name to an index, then runs the matching accessor.
  @Override
  public final Object dispatchCommand(String name, List<Object> args, CallArgs callArgs) {
    // Unmatched names fall out of the first switch to command = -1, while every confirmed match
    // leaves the labelled block with break matched, skipping that assignment.
    int command;
    matched: {
      // name must be non-null, since hashCode is called on it directly. The hash only picks a
      // candidate; equals against the decoded string confirms it, so a name that merely collides
      // in hash maps to -1.
      switch (name.hashCode()) {
        case -1836320845: {
          // The decoder arguments here and in the other cases are arithmetic on constants and
          // platform calls with fixed inputs; together they pick a slice of the static tables.
          int offset = TextUtils.getOffsetAfter("", 0) - 866799745;
          byte mask = (byte) (Color.rgb(0, 0, 0) + 16777337);
          float minVolume = AudioTrack.getMinVolume();
          float distance = PointF.length(0.0F, 0.0F);
          if (name.equals(decodeShortString(offset, mask, -38 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
              (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) - 300426515,
              (short) View.getDefaultSize(0, 0)).intern())) {
            command = 7;
            break matched;
          }
          break;
        }
        case -1833890347:
          // decodeCharString takes offset, length and mask; decodeShortString takes offset, mask,
          // shift, key and length, in that order.
          if (name.equals(decodeCharString(Gravity.getAbsoluteGravity(0, 0) + 61, TextUtils.indexOf("", "", 0, 0) + 11, (char) (1176 - View.resolveSize(0, 0))).intern())) {
            command = 9;
            break matched;
          }
          break;
        case -1803337567:
          if (name.equals(decodeShortString(-866799632 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 90), -31 - (ViewConfiguration.getTouchSlop() >> 8), -300426497 - (ViewConfiguration.getPressedStateDuration() >> 16), (short) (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) {
            command = 27;
            break matched;
          }
          break;
        case -1712168770: {
          int offset = 107 - (byte) KeyEvent.getModifierMetaStateMask();
          float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          float fraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          if (name.equals(decodeCharString(offset, 11 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
              (char) ((fraction2 > 0.0F ? 1 : fraction2 == 0.0F ? 0 : -1) + 6822)).intern())) {
            branchState = (branchStep + 23) % 128;
            command = 14;
            break matched;
          }
          break;
        }
        case -1409157227: {
          int offset = -866799792 - (ViewConfiguration.getPressedStateDuration() >> 16);
          byte mask = (byte) (View.combineMeasuredStates(0, 0) - 33);
          int shift = (byte) KeyEvent.getModifierMetaStateMask() - 36;
          long packed = ExpandableListView.getPackedPositionForGroup(0);
          float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          if (name.equals(decodeShortString(offset, mask, shift,
              -300426509 - (packed < 0L ? -1 : packed == 0L ? 0 : 1),
              (short) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)).intern())) {
            command = 0;
            break matched;
          }
          break;
        }
        case -1362450249: {
          long packed = ExpandableListView.getPackedPositionForGroup(0);
          if (!name.equals(decodeShortString((packed < 0L ? -1 : packed == 0L ? 0 : 1) - 866799571,
              (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) - 23), Color.red(0) - 35,
              View.MeasureSpec.getSize(0) - 300426508, (short) (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
            break;
          }
          command = 33;
          break matched;
        }
        case -1273813711: {
          int offset = -866799663 - (ViewConfiguration.getJumpTapTimeout() >> 16);
          float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          long threadTime = SystemClock.currentThreadTimeMillis();
          byte mask = (byte) (-39 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
          int shift = -32 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
          int key = -300426498 - TextUtils.indexOf("", '0', 0);
          float fraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          if (name.equals(decodeShortString(offset, mask, shift, key,
              (short) (fraction2 > 0.0F ? 1 : fraction2 == 0.0F ? 0 : -1)).intern())) {
            command = 23;
            break matched;
          }
          break;
        }
        case -1249364341: {
          int offset = -866799576 - TextUtils.getOffsetBefore("", 0);
          float distance = PointF.length(0.0F, 0.0F);
          if (name.equals(decodeShortString(offset, (byte) (-92 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1)),
              -44 - (ViewConfiguration.getDoubleTapTimeout() >> 16), View.MeasureSpec.getMode(0) - 300426509,
              (short) ((byte) KeyEvent.getModifierMetaStateMask() + 1)).intern())) {
            // The index depends on counter parity: from branchState 0, step is 119, which is odd,
            // so command is 31 (getExtraString). An even step yields 88, which has no case below
            // and falls to the default.
            int step = branchState + 119;
            branchStep = step % 128;
            command = step % 2 == 0 ? 88 : 31;
            break matched;
          }
          break;
        }
        case -1245993915: {
          long uptime = SystemClock.elapsedRealtime();
          if (name.equals(decodeShortString(-866799678 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1),
              (byte) (110 - TextUtils.lastIndexOf("", '0', 0)), -33 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
              -300426509 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
              (short) (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
            command = 22;
            break matched;
          }
          break;
        }
        case -1190960472:
          if (name.equals(decodeShortString(AndroidCharacter.getMirror('0') - 866799644, (byte) (39 - View.MeasureSpec.getMode(0)), (KeyEvent.getMaxKeyCode() >> 16) - 29, -300426509 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (short) (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
            command = 29;
            break matched;
          }
          break;
        case -1099149698:
          if (name.equals(decodeCharString(TextUtils.indexOf("", "", 0) + 26, TextUtils.indexOf("", '0', 0, 0) + 23, (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 16271)).intern())) {
            command = 6;
            break matched;
          }
          break;
        case -1091371232: {
          int offset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 48;
          float complexFloat = TypedValue.complexToFloat(0);
          if (name.equals(decodeCharString(offset, (complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1) + 13,
              (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 43198)).intern())) {
            command = 8;
            break matched;
          }
          break;
        }
        case -1016025794:
          if (name.equals(decodeCharString(ExpandableListView.getPackedPositionType(0L) + 72, (byte) KeyEvent.getModifierMetaStateMask() + 13, (char) (Gravity.getAbsoluteGravity(0, 0) + 157)).intern())) {
            command = 10;
            break matched;
          }
          break;
        case -924327250: {
          int offset = KeyEvent.keyCodeFromString("") + 84;
          int length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 14;
          long packed = ExpandableListView.getPackedPositionForGroup(0);
          if (name.equals(decodeCharString(offset, length,
              (char) (packed < 0L ? -1 : packed == 0L ? 0 : 1)).intern())) {
            command = 12;
            break matched;
          }
          break;
        }
        case -905814529:
          if (name.equals(decodeCharString(240 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 6, (char) (ViewConfiguration.getTapTimeout() >> 16)).intern())) {
            command = 32;
            break matched;
          }
          break;
        case -890333697: {
          if (!name.equals(decodeShortString(-866799759 - TextUtils.getOffsetBefore("", 0), (byte) (-12 - TextUtils.indexOf("", '0', 0)), -35 - (ViewConfiguration.getPressedStateDuration() >> 16), (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 300426509, (short) TextUtils.getTrimmedLength("")).intern())) {
            break;
          }
          int state = branchState;
          // Both writes start from the same saved branchState, so only the second one takes
          // effect.
          branchStep = (state + 115) % 128;
          branchStep = (state + 65) % 128;
          command = 5;
          break matched;
        }
        case -887729623: {
          long threadTime = SystemClock.currentThreadTimeMillis();
          if (name.equals(decodeShortString(-866799779 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
              (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 102), View.getDefaultSize(0, 0) - 38,
              -300426509 - (ViewConfiguration.getEdgeSlop() >> 16),
              (short) (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
            command = 1;
            break matched;
          }
          break;
        }
        case -869156349:
          if (!name.equals(decodeCharString(245 - TextUtils.indexOf("", '0', 0, 0), 6 - (ViewConfiguration.getScrollBarSize() >> 8), (char) (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
            break;
          }
          command = 34;
          break matched;
        case -747967915:
          if (name.equals(decodeCharString(98 - View.MeasureSpec.getSize(0), (ViewConfiguration.getEdgeSlop() >> 16) + 10, (char) (51487 - View.resolveSize(0, 0))).intern())) {
            branchStep = (branchState + 101) % 128;
            command = 13;
            break matched;
          }
          break;
        case -333660891:
          if (name.equals(decodeCharString(ExpandableListView.getPackedPositionChild(0L) + 187, 17 - (android.os.Process.myTid() >> 22), (char) (34207 - (byte) KeyEvent.getModifierMetaStateMask())).intern())) {
            command = 24;
            break matched;
          }
          break;
        case -259609707:
          if (name.equals(decodeShortString(-866799615 - ExpandableListView.getPackedPositionChild(0L), (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 31), -32 - TextUtils.indexOf("", '0'), (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 300426509, (short) KeyEvent.keyCodeFromString("")).intern())) {
            command = 28;
            break matched;
          }
          break;
        case -140869031:
          if (name.equals(decodeShortString(-866799712 - View.MeasureSpec.getSize(0), (byte) (Color.alpha(0) - 29), Gravity.getAbsoluteGravity(0, 0) - 32, -300426510 - android.os.Process.getGidForName(""), (short) (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
            command = 20;
            break matched;
          }
          break;
        case 20418827: {
          int offset = 131 - (ViewConfiguration.getLongPressTimeout() >> 16);
          int length = -16777201 - Color.rgb(0, 0, 0);
          long cpuTime = android.os.Process.getElapsedCpuTime();
          if (name.equals(decodeCharString(offset, length,
              (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1)).intern())) {
            command = 17;
            break matched;
          }
          break;
        }
        case 108267695: {
          int offset = -866799647 - Color.red(0);
          byte mask = (byte) (25 - (ViewConfiguration.getWindowTouchSlop() >> 8));
          int shift = -34 - Color.red(0);
          float complexFloat = TypedValue.complexToFloat(0);
          if (name.equals(decodeShortString(offset, mask, shift,
              -300426497 - (complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1),
              (short) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern())) {
            // An odd step selects 25 (setWarningString); an even step selects 75, which matches no
            // case below.
            int step = branchState + 37;
            branchStep = step % 128;
            command = step % 2 == 0 ? 75 : 25;
            break matched;
          }
          break;
        }
        case 177098421: {
          int offset = (ViewConfiguration.getDoubleTapTimeout() >> 16) - 866799722;
          byte mask = (byte) (Color.argb(0, 0, 0, 0) - 21);
          int shift = -39 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
          long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
          float minVolume = AudioTrack.getMinVolume();
          if (name.equals(decodeShortString(offset, mask, shift,
              -300426514 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1),
              (short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
            // Only the second branchState write survives, since both start from the saved
            // branchStep.
            int step = branchStep;
            branchState = (step + 109) % 128;
            branchState = (step + 87) % 128;
            command = 15;
            break matched;
          }
          break;
        }
        case 213978610:
          if (!name.equals(decodeCharString(146 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (android.os.Process.myTid() >> 22) + 22, (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
            break;
          }
          command = 18;
          break matched;
        case 779164621:
          if (name.equals(decodeCharString(TextUtils.getCapsMode("", 0, 0) + 168, 18 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern())) {
            // Here the parity is reversed: an even step selects 19 (setTagString), and an odd one
            // selects 59, which matches no case below.
            int step = branchStep + 53;
            branchState = step % 128;
            command = step % 2 != 0 ? 59 : 19;
            break matched;
          }
          break;
        case 801466981:
          if (name.equals(decodeShortString(-866799734 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (byte) (65 - (ViewConfiguration.getTouchSlop() >> 8)), -37 - Color.alpha(0), (KeyEvent.getMaxKeyCode() >> 16) - 300426515, (short) ExpandableListView.getPackedPositionType(0L)).intern())) {
            command = 11;
            break matched;
          }
          break;
        case 1195083870: {
          int offset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 119;
          float minVolume = AudioTrack.getMinVolume();
          float friction = ViewConfiguration.getScrollFriction();
          if (name.equals(decodeCharString(offset, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 12,
              (char) ((friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 62012)).intern())) {
            command = 16;
            break matched;
          }
          break;
        }
        case 1323380041: {
          float distance = PointF.length(0.0F, 0.0F);
          if (name.equals(decodeCharString(distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1,
              12 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
              (char) (-16777216 - Color.rgb(0, 0, 0))).intern())) {
            command = 2;
            break matched;
          }
          break;
        }
        case 1340011123:
          if (name.equals(decodeShortString(-866799769 - TextUtils.getTrimmedLength(""), (byte) (android.os.Process.getGidForName("") - 123), TextUtils.lastIndexOf("", '0', 0, 0) - 38, AndroidCharacter.getMirror('0') - 300426557, (short) ExpandableListView.getPackedPositionType(0L)).intern())) {
            command = 3;
            break matched;
          }
          break;
        case 1345250484:
          if (name.equals(decodeCharString((ViewConfiguration.getEdgeSlop() >> 16) + 219, View.resolveSizeAndState(0, 0, 0) + 21, (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern())) {
            command = 30;
            break matched;
          }
          break;
        case 1939710523:
          if (!name.equals(decodeCharString((ViewConfiguration.getLongPressTimeout() >> 16) + 203, 16 - TextUtils.getOffsetBefore("", 0), (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 35463)).intern())) {
            break;
          }
          command = 26;
          break matched;
        case 2108820561: {
          float friction = ViewConfiguration.getScrollFriction();
          if (name.equals(decodeShortString((friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) - 866799696,
              (byte) (20 - TextUtils.indexOf("", '0', 0, 0)), Color.blue(0) - 33,
              -300426497 - View.MeasureSpec.getSize(0), (short) TextUtils.indexOf("", "", 0)).intern())) {
            command = 21;
            break matched;
          }
          break;
        }
        case 2109208793: {
          float friction = ViewConfiguration.getScrollFriction();
          long packed = ExpandableListView.getPackedPositionForGroup(0);
          if (name.equals(decodeCharString((friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 11,
              (packed < 0L ? -1 : packed == 0L ? 0 : 1) + 14,
              (char) TextUtils.getCapsMode("", 0, 0)).intern())) {
            command = 4;
            break matched;
          }
          break;
        }
        default:
          break;
      }
      command = -1;
    }
    // Getter cases return their value directly. Adder and setter cases break, then pass the
    // trailing parity test and return null.
    switch (command) {
      case 0:
        return getTagList();
      case 1:
        return getEventList();
      case 2:
        return getDebugList();
      case 3:
        return getWarningList();
      case 4:
        return getErrorList();
      case 5:
        // Throws NullPointerException if primaryData was never set, because getValue is called on
        // the result without a check.
        return getPrimaryData().getValue();
      case 6:
        // Same precondition as case 5: secondaryData must have been set before this command.
        return getSecondaryData().getValue();
      case 7:
        addTag(getArgument(args, 0, String.class));
        break;
      case 8:
        // The raw List from getArgument goes to addAllIfAbsent, where a null list is ignored.
        addTags(getArgument(args, 0, List.class));
        break;
      case 9:
        addEvent(getArgument(args, 0, String.class));
        break;
      case 10:
        addEvents(getArgument(args, 0, List.class));
        break;
      case 11:
        addError(getArgument(args, 0, String.class));
        break;
      case 12:
        addErrors(getArgument(args, 0, List.class));
        break;
      case 13:
        addWarning(getArgument(args, 0, String.class));
        break;
      case 14:
        addWarnings(getArgument(args, 0, List.class));
        break;
      case 15:
        addDebug(getArgument(args, 0, String.class));
        break;
      case 16:
        addDebugs(getArgument(args, 0, List.class));
        break;
      case 17:
        // intValue unboxes the argument, so a null Integer throws here. A null result from
        // DataItem.fromValue leaves the slot unchanged.
        setPrimaryData(DataItem.fromValue(getArgument(args, 0, Integer.class).intValue()));
        break;
      case 18:
        // Same path as case 17, but it fills the secondary slot through setSecondaryData, which
        // never throws.
        setSecondaryData(DataItem.fromValue(getArgument(args, 0, Integer.class).intValue()));
        break;
      case 19:
        setTagString(getArgument(args, 0, String.class));
        break;
      case 20:
        return getTagString();
      case 21:
        setEventString(getArgument(args, 0, String.class));
        break;
      case 22:
        return getEventString();
      case 23:
        setDebugString(getArgument(args, 0, String.class));
        break;
      case 24:
        return getDebugString();
      case 25:
        setWarningString(getArgument(args, 0, String.class));
        break;
      case 26:
        return getWarningString();
      case 27:
        setErrorString(getArgument(args, 0, String.class));
        break;
      case 28:
        return getErrorString();
      case 29:
        return getPayload();
      case 30:
        // The JSONObject argument replaces the whole payload, discarding keys written by the
        // string setters.
        setPayload(getArgument(args, 0, JSONObject.class));
        break;
      case 31:
        return getExtraString();
      case 32:
        setExtraString(getArgument(args, 0, String.class));
        break;
      case 33:
        // Returns a Boolean rather than a list, summarizing only tags, events and debug.
        return hasEntries();
      case 34:
        return toJson();
      default:
        break;
    }
    // Reached by every command that breaks and by unmatched names. An even value throws
    // ArithmeticException; otherwise the method returns null.
    int next = branchState + 95;
    branchStep = next % 128;
    if (next % 2 == 0) {
      throw new ArithmeticException("/ by zero");
    }
    return null;
  }

  // Decodes a string from the byte or short table, each char relative to the previous one.
  private static String decodeShortString(int offset, byte mask, int shift, int key, short length) {
    // The working values live in static fields of StringDecodeState, so the whole decode holds its
    // lock to keep concurrent calls from interleaving.
    String result;
    synchronized (StringDecodeState.lock) {
      StringBuilder sb = new StringBuilder();
      int base = lengthBase;
      // The output length is shift + lengthBase. For example, shift -47 gives 3 characters.
      int count = shift + base;
      int fromTable = 0;
      // The sum -1 is a marker telling the method to read the length from the table instead, and
      // fromTable then moves the start index one entry higher.
      if (count == -1) {
        fromTable = 1;
      }
      if (fromTable != 0) {
        byte[] bytes = byteTable;
        if (bytes != null) {
          // The cast back to byte or short wraps the table value plus base into that type's range
          // before it is used as a count.
          count = (byte) (bytes[indexBase + offset] + base);
        } else {
          count = (short) (shortTable[indexBase + offset] + base);
        }
      }
      // A count of zero or less skips decoding and returns an empty string.
      if (count > 0) {
        // Reading starts at the end of the slice and moves down. With count 3 and fromTable 0, the
        // first read is at offset + 1 + indexBase and the next one is one lower.
        StringDecodeState.index = offset + count - 2 + indexBase + fromTable;
        StringDecodeState.key = mask;
        // The first character comes from key + charBase, not from the table; the loop therefore
        // reads count - 1 entries.
        StringDecodeState.current = (char) (key + charBase);
        sb.append(StringDecodeState.current);
        StringDecodeState.previous = StringDecodeState.current;
        StringDecodeState.count = 1;
        while (StringDecodeState.count < count) {
          byte[] bytes = byteTable;
          if (bytes != null) {
            byte value = bytes[StringDecodeState.index--];
            // Each character is the previous one plus (table value + length), wrapped to a byte
            // and XORed with the sign-extended mask, then truncated to 16 bits by the char cast.
            StringDecodeState.current = (char) (StringDecodeState.previous + ((byte) (value + length) ^ StringDecodeState.key));
          } else {
            short value = shortTable[StringDecodeState.index--];
            // The short-table branch uses the same rule as the byte branch, wrapping to a short
            // before the XOR.
            StringDecodeState.current = (char) (StringDecodeState.previous + ((short) (value + length) ^ StringDecodeState.key));
          }
          sb.append(StringDecodeState.current);
          StringDecodeState.previous = StringDecodeState.current;
          StringDecodeState.count++;
        }
      }
      result = sb.toString();
    }
    return result;
  }

  // Decodes a string by XOR-ing the char table with a position-dependent key.
  private static String decodeCharString(int offset, int length, char mask) {
    String result;
    synchronized (CharDecodeState.lock) {
      // A negative length throws NegativeArraySizeException, and offset + length must not exceed
      // charTable.length.
      char[] charArray = new char[length];
      CharDecodeState.index = 0;
      while (CharDecodeState.index < length) {
        // The long product index * charKey promotes the whole XOR to long, and the char cast keeps
        // only its low 16 bits. At index 0 that term is zero, so the first character is
        // charTable[offset] ^ mask.
        charArray[CharDecodeState.index] = (char) (charTable[CharDecodeState.index + offset] ^ CharDecodeState.index * charKey ^ mask);
        CharDecodeState.index++;
      }
      // A length of 0 leaves the array empty, giving an empty string.
      result = new String(charArray);
    }
    return result;
  }

}
