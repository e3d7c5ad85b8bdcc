package tutorial.mod;

public enum Category {
    MISC
}
