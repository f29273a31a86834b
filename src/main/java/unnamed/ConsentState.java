/*
 * Holds one immutable set of consent choices: how consent is displayed, the answer given, the
 * check mode and a change marker. ConsentBuilder collects any subset of the four values through
 * chained setters, and build passes them to the constructor, so a value never set stays null in
 * the built state. The nested enums list the allowed values, and ConsentType sits beside them
 * without being one of the state's fields.
 */
package unnamed;

public class ConsentState {

    private final ConsentDisplay display;
    private final ConsentAnswer answer;
    private final ConsentCheckMode check;
    private final ConsentChange change;

    public ConsentState(ConsentDisplay display, ConsentAnswer answer, ConsentCheckMode check, ConsentChange change) {
        this.display = display;
        this.answer = answer;
        this.check = check;
        this.change = change;
    }

    public ConsentDisplay getDisplay() {
        return display;
    }

    public ConsentAnswer getAnswer() {
        return answer;
    }

    public ConsentCheckMode getCheck() {
        return check;
    }

    public ConsentChange getChange() {
        return change;
    }

    public static class ConsentBuilder {
        private ConsentDisplay display;
        private ConsentAnswer answer;
        private ConsentCheckMode check;
        private ConsentChange change;

        public ConsentBuilder setDisplay(ConsentDisplay display) {
            this.display = display;
            return this;
        }

        public ConsentBuilder setAnswer(ConsentAnswer answer) {
            this.answer = answer;
            return this;
        }

        public ConsentBuilder setCheck(ConsentCheckMode check) {
            this.check = check;
            return this;
        }

        public ConsentBuilder setChange(ConsentChange change) {
            this.change = change;
            return this;
        }

        /**
         * Each call makes a new state from the builder's current values, so one builder can
         * produce several states as its setters change.
         */
        public ConsentState build() {
            return new ConsentState(display, answer, check, change);
        }

    }

    public enum ConsentDisplay {
        ACCEPT_AND_DATE, HEADER_AND_ACCEPT, ACCEPT_ONLY
    }

    public enum ConsentAnswer {
        NO, YES, CHANGE
    }

    public enum ConsentCheckMode {
        CHANGE, CHECK
    }

    public enum ConsentChange {
        CHANGE
    }

    public enum ConsentType {
        TERMS, NEWSLETTER, PROFILING, ATT
    }

}
