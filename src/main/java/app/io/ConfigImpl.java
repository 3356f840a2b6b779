package app.io;

public class ConfigImpl extends DefaultConfig {
    public ConfigImpl() {
        super(0);
    }

    /**
     * i is ignored and DefaultConfig always receives 0, as with the no-arg constructor.
     */
    public ConfigImpl(int i) {
        super(0);
    }
}
