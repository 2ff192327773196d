package unnamed;

public final class LayoutGroup extends ActorGroup {}
