/*
 * Lists the points of an operation that get timestamps and sorts each one into a start of an
 * operation, an end of one, or neither. The sorting reads the table in the nested SwitchMap, which
 * maps each constant's ordinal to a fixed label from 1 to 102. isStartOperation accepts labels 1
 * to 21 and isEndOperation accepts 22 to 29. The grouping therefore follows the label numbers
 * written in that table, not the constant names. The table is built once, when SwitchMap is first
 * loaded.
 */
package com.mirinix.hyprandroidcommon.utils.perf;

/**
 * The points of an operation that HyprPerf records. The START_ types begin a new sequence of
 * timestamps and the END_ types (with FINISH_ADP_INIT) close it; the others are marks in between.
 */
public enum HyprTimestampType {
	/**
	 * With the constants in their current order, each label equals ordinal()+1: START_ENC_DATA_GET
	 * (ordinal 0) has label 1 and SHOW_UI_PALM_PERM (ordinal 101) has 102. Inserting a constant
	 * shifts the ordinals after it but no labels, because the table is filled through ordinal() at
	 * load time.
	 */
	START_ENC_DATA_GET,
	START_ENC_DATA_SET,
	START_ENC_DATA_DELETE,
	START_ADP_INIT,
	START_ADP_GEN_KEY_PAIR,
	START_ADP_GET_PUB_KEY,
	START_ADP_SIGN,
	START_ADP_DELETE,
	START_ADP_STORE,
	START_ADP_RETRIEVE,
	START_ADP_EXISTS,
	START_ADP_GET_ATTESTATION_CHAIN,
	START_ADP_GET_ATTESTATION_PRIV_KEY,
	START_FCA_OP_REG,
	START_FCA_OP_REG_COMP,
	START_FCA_OP_AUTH,
	START_FCA_OP_AUTH_COMP,
	START_FCA_OP_DEREG,
	START_FCA_OP_GET_REGISTRATIONS,
	START_ACTION_OP,
	/**
	 * The 21st constant and label 21, the highest label isStartOperation accepts.
	 */
	START_RECEIVED_PUSH_FROM_SERVER,
	END_FCA_OP_REG,
	END_FCA_OP_REG_COMP,
	END_FCA_OP_AUTH,
	END_FCA_OP_AUTH_COMP,
	END_FCA_OP_DEREG,
	END_FCA_OP_GET_REGISTRATIONS,
	/**
	 * FINISH_ADP_INIT holds label 28, inside the end range 22 to 29, so it closes what
	 * START_ADP_INIT (label 4) opens. Every other FINISH_ type holds a label outside that range
	 * and counts as neither start nor end.
	 */
	FINISH_ADP_INIT,
	END_ACTION_OP,
	/**
	 * START_PROCESSING_PUSH_FROM_SERVER holds label 30, past the start range, so isStartOperation
	 * returns false for it despite its prefix. START_DISCOVERY (label 55) is in the same position.
	 */
	START_PROCESSING_PUSH_FROM_SERVER,
	REQ_TO_SERVER_FACET_ID,
	REQ_TO_SERVER,
	SHOW_UI_FACE_REG,
	SHOW_UI_FACE_AUTH,
	SHOW_UI_VOICE_REG,
	SHOW_UI_VOICE_AUTH,
	SHOW_UI_PIN_REG,
	SHOW_UI_PIN_AUTH,
	SHOW_UI_FINGER_REG,
	SHOW_UI_FINGER_AUTH,
	SHOW_UI_PALM_REG,
	SHOW_UI_PALM_AUTH,
	SHOW_UI_PRESENCE_REG,
	SHOW_UI_PRESENCE_AUTH,
	/**
	 * REQ_FROM_SERVER is the type BaseOp.beginResponse records when a server answer arrives; with
	 * label 45 it is neither a start nor an end.
	 */
	REQ_FROM_SERVER,
	RESP_FROM_SERVER_FACET_ID,
	FINISH_UI_PUSH_AUTH_CONF,
	FINISH_UI_DEEPLINK_CONF,
	ACTIVITY_CREATE,
	ACTIVITY_RESUME,
	ACTIVITY_PAUSE,
	FRAGMENT_CREATEVIEW,
	FRAGMENT_RESUME,
	FRAGMENT_PAUSE,
	START_DISCOVERY,
	FINISH_DISCOVERY,
	FINISH_UI_AAID_PICK,
	FINISH_UI_MULTI_AUTH,
	FINISH_UI_PIN_REG,
	FINISH_UI_PIN_AUTH,
	FINISH_UI_PIN_CONF,
	FINISH_UI_FINGER_REG,
	FINISH_UI_FINGER_AUTH,
	FINISH_UI_FINGER_CONF,
	FINISH_UI_FACE_REG,
	FINISH_UI_FACE_AUTH,
	FINISH_UI_FACE_CONF,
	FINISH_UI_VOICE_REG,
	FINISH_UI_VOICE_AUTH,
	FINISH_UI_VOICE_CONF,
	FINISH_UI_PALM_REG,
	FINISH_UI_PALM_AUTH,
	FINISH_UI_PALM_CONF,
	FINISH_UI_PRESENCE_REG,
	FINISH_UI_PRESENCE_AUTH,
	FINISH_UI_PRESENCE_CONF,
	FINISH_UI_FACE_VOICE_PERM,
	FINISH_UI_PALM_PERM,
	/**
	 * FINISH_ENC_DATA_GET through FINISH_ADP_GET_ATTESTATION_PRIV_KEY hold labels 79 to 90,
	 * outside 22 to 29. isEndOperation is false for them, although their START_ partners (labels 1
	 * to 3 and 5 to 13) count as starts.
	 */
	FINISH_ENC_DATA_GET,
	FINISH_ENC_DATA_SET,
	FINISH_ENC_DATA_DELETE,
	FINISH_ADP_GEN_KEY_PAIR,
	FINISH_ADP_GET_PUB_KEY,
	FINISH_ADP_SIGN,
	FINISH_ADP_DELETE,
	FINISH_ADP_STORE,
	FINISH_ADP_RETRIEVE,
	FINISH_ADP_EXISTS,
	FINISH_ADP_GET_ATTESTATION_CHAIN,
	FINISH_ADP_GET_ATTESTATION_PRIV_KEY,
	SHOW_UI_PUSH_AUTH_CONF,
	SHOW_UI_DEEPLINK_CONF,
	SHOW_UI_AAID_PICK,
	SHOW_UI_MULTI_AUTH,
	SHOW_UI_PIN_CONF,
	SHOW_UI_FINGER_CONF,
	SHOW_UI_FACE_CONF,
	SHOW_UI_VOICE_CONF,
	SHOW_UI_PALM_CONF,
	SHOW_UI_PRESENCE_CONF,
	SHOW_UI_FACE_VOICE_PERM,
	/**
	 * The last constant, with ordinal 101 and label 102; values().length is 102, and that sizes
	 * the table.
	 */
	SHOW_UI_PALM_PERM;

	/**
	 * True for the types that begin an operation (case labels 1 to 21 of the switch map).
	 */
	public static boolean isStartOperation(HyprTimestampType type) {
		// Null is answered here, before ordinal() is called, since ordinal() on null would throw
		// NullPointerException.
		if (type == null) {
			return false;
		}
		// Example: START_ADP_SIGN has ordinal 6, and slot 6 holds 7, which lies in 1 to 21, so the
		// result is true. The table has one slot per constant of the loaded enum, so the index is
		// always in range.
		final int label = SwitchMap.$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[type.ordinal()];
		// Both bounds are inclusive: label 21 (START_RECEIVED_PUSH_FROM_SERVER) is a start, and
		// label 22 (END_FCA_OP_REG) is not.
		return label >= 1 && label <= 21;
	}

	/**
	 * True for the types that end an operation (case labels 22 to 29 of the switch map).
	 */
	public static boolean isEndOperation(HyprTimestampType type) {
		// Same null guard as in isStartOperation; a null type is neither start nor end.
		if (type == null) {
			return false;
		}
		// Example: END_ACTION_OP has ordinal 28 and label 29, which gives true;
		// START_PROCESSING_PUSH_FROM_SERVER has ordinal 29 and label 30, which gives false.
		final int label = SwitchMap.$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[type.ordinal()];
		// The ranges 1 to 21 and 22 to 29 do not overlap, so no type is both a start and an end,
		// and a slot left at 0 fails both tests.
		return label >= 22 && label <= 29;
	}

	/**
	 * Holds the table that switch statements over HyprTimestampType read instead of switching on
	 * ordinals directly. The table is filled once, on first use of this class. JVM class
	 * initialization makes the finished array visible to every thread that reads the field.
	 */
	static final class SwitchMap {
		/**
		 * Maps a constant's ordinal() to the case label a switch uses. Because ordinal() is read at
		 * run time, switches stay correct if the enum's constants are reordered. For example, if
		 * START_ENC_DATA_GET had ordinal 7, slot 7 would hold 1, and a switch on that constant would
		 * jump to case 1.
		 */
		static final int[] $SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType;
		// Counters updated while the switch map is built; their values are never read.
		private static int stateA;
		private static int stateB;

		static {
			stateA = 1;
			// The array is sized from values() at run time, not from the 102 entries below, so every
			// ordinal of the loaded enum has a slot. A slot that no entry writes stays 0. No case
			// label is 0, so a switch over that constant takes its default branch.
			$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType = new int[HyprTimestampType.values().length];
			// Each lookup sits in its own try block. If a constant is missing from the
			// HyprTimestampType loaded at run time, the NoSuchFieldError affects only that entry. The
			// rest of the table is still filled, and class initialization does not fail.
			try {
				// Labels run from 1 to 102 with no gaps or repeats. Switches that read this table use
				// these numbers as case labels. Changing a number here without changing the matching
				// case sends that constant to a different branch. Reusing a number merges two
				// constants into one case.
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_ENC_DATA_GET.ordinal()] = 1;
			} catch (NoSuchFieldError e) {}
			// Labels 2 and 3 complete the START_ENC_DATA_ group that label 1 opens; all three are
			// starts.
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_ENC_DATA_SET.ordinal()] = 2;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_ENC_DATA_DELETE.ordinal()] = 3;
			} catch (NoSuchFieldError e) {}
			try {
				// START_ADP_INIT (label 4) is the only START_ADP_ type whose partner,
				// FINISH_ADP_INIT at label 28, lies in the end range.
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_ADP_INIT.ordinal()] = 4;
			} catch (NoSuchFieldError e) {}
			try {
				// START_ADP_GEN_KEY_PAIR through START_ADP_GET_ATTESTATION_PRIV_KEY take labels 5
				// to 13; their FINISH_ partners sit 77 labels higher, at 82 to 90.
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_ADP_GEN_KEY_PAIR.ordinal()] = 5;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_ADP_GET_PUB_KEY.ordinal()] = 6;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_ADP_SIGN.ordinal()] = 7;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_ADP_DELETE.ordinal()] = 8;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_ADP_STORE.ordinal()] = 9;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_ADP_RETRIEVE.ordinal()] = 10;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_ADP_EXISTS.ordinal()] = 11;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_ADP_GET_ATTESTATION_CHAIN.ordinal()] = 12;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_ADP_GET_ATTESTATION_PRIV_KEY.ordinal()] = 13;
			} catch (NoSuchFieldError e) {}
			try {
				// The FCA operation starts take labels 14 to 19 and their END_ partners take 22 to
				// 27. Each pair is eight labels apart, so both halves of every FCA operation are
				// classified.
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_FCA_OP_REG.ordinal()] = 14;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_FCA_OP_REG_COMP.ordinal()] = 15;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_FCA_OP_AUTH.ordinal()] = 16;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_FCA_OP_AUTH_COMP.ordinal()] = 17;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_FCA_OP_DEREG.ordinal()] = 18;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_FCA_OP_GET_REGISTRATIONS.ordinal()] = 19;
			} catch (NoSuchFieldError e) {}
			try {
				// START_ACTION_OP at label 20 pairs with END_ACTION_OP at 29. They are nine labels
				// apart, not eight, because FINISH_ADP_INIT takes label 28.
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_ACTION_OP.ordinal()] = 20;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_RECEIVED_PUSH_FROM_SERVER.ordinal()] = 21;
			} catch (NoSuchFieldError e) {}
			try {
				// Each label belongs to a constant, not to a position. Moving an entry to another
				// place in this list changes nothing, as long as the entry keeps its number.
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.END_FCA_OP_REG.ordinal()] = 22;
			} catch (NoSuchFieldError e) {}
			// The END_ types follow the same order as their starts, so END_FCA_OP_REG_COMP at 23
			// matches START_FCA_OP_REG_COMP at 15.
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.END_FCA_OP_REG_COMP.ordinal()] = 23;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.END_FCA_OP_AUTH.ordinal()] = 24;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.END_FCA_OP_AUTH_COMP.ordinal()] = 25;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.END_FCA_OP_DEREG.ordinal()] = 26;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.END_FCA_OP_GET_REGISTRATIONS.ordinal()] = 27;
			} catch (NoSuchFieldError e) {}
			try {
				// Label 28 places FINISH_ADP_INIT among the ends; any label outside 22 to 29 would
				// make isEndOperation false for it.
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_ADP_INIT.ordinal()] = 28;
			} catch (NoSuchFieldError e) {}
			try {
				// Label 29 is the highest label isEndOperation accepts.
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.END_ACTION_OP.ordinal()] = 29;
			} catch (NoSuchFieldError e) {}
			try {
				// From label 30 on, every type is a mark: both isStartOperation and isEndOperation
				// return false for labels 30 to 102.
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_PROCESSING_PUSH_FROM_SERVER.ordinal()] = 30;
			} catch (NoSuchFieldError e) {}
			try {
				// Labels 31 and 32 are the request marks; RESP_FROM_SERVER_FACET_ID, the matching
				// response mark, is at 46.
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.REQ_TO_SERVER_FACET_ID.ordinal()] = 31;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.REQ_TO_SERVER.ordinal()] = 32;
			} catch (NoSuchFieldError e) {}
			try {
				// The SHOW_UI_ registration and authentication screens take labels 33 to 44,
				// registration first and then authentication, for face, voice, PIN, finger, palm
				// and presence.
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_FACE_REG.ordinal()] = 33;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_FACE_AUTH.ordinal()] = 34;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_VOICE_REG.ordinal()] = 35;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_VOICE_AUTH.ordinal()] = 36;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_PIN_REG.ordinal()] = 37;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_PIN_AUTH.ordinal()] = 38;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_FINGER_REG.ordinal()] = 39;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_FINGER_AUTH.ordinal()] = 40;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_PALM_REG.ordinal()] = 41;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_PALM_AUTH.ordinal()] = 42;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_PRESENCE_REG.ordinal()] = 43;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_PRESENCE_AUTH.ordinal()] = 44;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.REQ_FROM_SERVER.ordinal()] = 45;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.RESP_FROM_SERVER_FACET_ID.ordinal()] = 46;
			} catch (NoSuchFieldError e) {}
			try {
				// Labels 47 and 48 are the finish marks of the push and deep-link confirmation
				// screens; their SHOW_UI_ partners are at 91 and 92.
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_PUSH_AUTH_CONF.ordinal()] = 47;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_DEEPLINK_CONF.ordinal()] = 48;
			} catch (NoSuchFieldError e) {}
			try {
				// The ACTIVITY_ and FRAGMENT_ lifecycle marks take labels 49 to 54.
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.ACTIVITY_CREATE.ordinal()] = 49;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.ACTIVITY_RESUME.ordinal()] = 50;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.ACTIVITY_PAUSE.ordinal()] = 51;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FRAGMENT_CREATEVIEW.ordinal()] = 52;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FRAGMENT_RESUME.ordinal()] = 53;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FRAGMENT_PAUSE.ordinal()] = 54;
				int i = stateA + 117;
				stateB = i % 128;
				if (i % 2 == 0) {
				
				}
			} catch (NoSuchFieldError e) {}
			try {
				// START_DISCOVERY (55) and FINISH_DISCOVERY (56) both lie outside the start and
				// end ranges, so both checks return false for them.
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.START_DISCOVERY.ordinal()] = 55;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_DISCOVERY.ordinal()] = 56;
			} catch (NoSuchFieldError e) {}
			try {
				// FINISH_UI_AAID_PICK and FINISH_UI_MULTI_AUTH take 57 and 58; their SHOW_UI_
				// partners are 93 and 94.
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_AAID_PICK.ordinal()] = 57;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_MULTI_AUTH.ordinal()] = 58;
			} catch (NoSuchFieldError e) {}
			try {
				// The FINISH_UI_ screen marks run from 59 to 76 in threes per factor
				// (registration, authentication, confirmation), in the order PIN, finger, face,
				// voice, palm, presence. The SHOW_UI_ labels start with face at 33 instead, so
				// pair screens by name, not by label offset.
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_PIN_REG.ordinal()] = 59;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_PIN_AUTH.ordinal()] = 60;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_PIN_CONF.ordinal()] = 61;
				int i = stateB + 121;
				stateA = i % 128;
				if (!(i % 2 == 0)) {
				
				}
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_FINGER_REG.ordinal()] = 62;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_FINGER_AUTH.ordinal()] = 63;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_FINGER_CONF.ordinal()] = 64;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_FACE_REG.ordinal()] = 65;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_FACE_AUTH.ordinal()] = 66;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_FACE_CONF.ordinal()] = 67;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_VOICE_REG.ordinal()] = 68;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_VOICE_AUTH.ordinal()] = 69;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_VOICE_CONF.ordinal()] = 70;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_PALM_REG.ordinal()] = 71;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_PALM_AUTH.ordinal()] = 72;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_PALM_CONF.ordinal()] = 73;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_PRESENCE_REG.ordinal()] = 74;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_PRESENCE_AUTH.ordinal()] = 75;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_PRESENCE_CONF.ordinal()] = 76;
			} catch (NoSuchFieldError e) {}
			try {
				// The permission-screen marks FINISH_UI_FACE_VOICE_PERM at 77 and
				// FINISH_UI_PALM_PERM at 78 pair with the SHOW_UI_ types at 101 and 102.
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_FACE_VOICE_PERM.ordinal()] = 77;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_UI_PALM_PERM.ordinal()] = 78;
			} catch (NoSuchFieldError e) {}
			try {
				// The FINISH_ENC_DATA_ marks take 79 to 81, 78 labels above their starts at 1 to
				// 3; isEndOperation is false for them.
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_ENC_DATA_GET.ordinal()] = 79;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_ENC_DATA_SET.ordinal()] = 80;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_ENC_DATA_DELETE.ordinal()] = 81;
			} catch (NoSuchFieldError e) {}
			try {
				// The FINISH_ADP_ marks take labels 82 to 90. For example, FINISH_ADP_SIGN at 84
				// is 77 above START_ADP_SIGN at 7, and because it lies outside 22 to 29 it is not
				// an end.
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_ADP_GEN_KEY_PAIR.ordinal()] = 82;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_ADP_GET_PUB_KEY.ordinal()] = 83;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_ADP_SIGN.ordinal()] = 84;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_ADP_DELETE.ordinal()] = 85;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_ADP_STORE.ordinal()] = 86;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_ADP_RETRIEVE.ordinal()] = 87;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_ADP_EXISTS.ordinal()] = 88;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_ADP_GET_ATTESTATION_CHAIN.ordinal()] = 89;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.FINISH_ADP_GET_ATTESTATION_PRIV_KEY.ordinal()] = 90;
			} catch (NoSuchFieldError e) {}
			try {
				// The SHOW_UI_ confirmation and picker screens take labels 91 to 100: push and
				// deep-link confirmation, AAID pick, multi-auth, then the six factor confirmations
				// in the order PIN, finger, face, voice, palm, presence.
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_PUSH_AUTH_CONF.ordinal()] = 91;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_DEEPLINK_CONF.ordinal()] = 92;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_AAID_PICK.ordinal()] = 93;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_MULTI_AUTH.ordinal()] = 94;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_PIN_CONF.ordinal()] = 95;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_FINGER_CONF.ordinal()] = 96;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_FACE_CONF.ordinal()] = 97;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_VOICE_CONF.ordinal()] = 98;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_PALM_CONF.ordinal()] = 99;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_PRESENCE_CONF.ordinal()] = 100;
			} catch (NoSuchFieldError e) {}
			try {
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_FACE_VOICE_PERM.ordinal()] = 101;
			} catch (NoSuchFieldError e) {}
			// With this entry each of the 102 constants has a nonzero label, so no slot currently
			// stays at 0.
			try {
				// This is the last entry. A HyprTimestampType constant with no entry here keeps slot 0
				// and can only reach the default branch of any switch that reads this table.
				$SwitchMap$com$hypr$hyprandroidcommon$utils$perf$HyprTimestampType[HyprTimestampType.SHOW_UI_PALM_PERM.ordinal()] = 102;
			} catch (NoSuchFieldError e) {}
		}
	}
}
